/* Stand-in for the Minecraft server (Spigot 1.16.3 API), written from the plug-in's calls. */
package org.bukkit.craftbukkit.v1_16_R2.inventory;

import org.bukkit.inventory.ItemStack;

/**
 * Copies between the API's items and the server's own.
 */
public final class CraftItemStack {
    private CraftItemStack() {
    }

    public static net.minecraft.server.v1_16_R2.ItemStack asNMSCopy(ItemStack original) {
        return new net.minecraft.server.v1_16_R2.ItemStack(original.getType(), (CraftMetaItem) original.getItemMeta());
    }

    public static ItemStack asBukkitCopy(net.minecraft.server.v1_16_R2.ItemStack original) {
        ItemStack copy = new ItemStack(original.getType());
        copy.setItemMeta(original.getMeta());
        return copy;
    }
}
