/* Stand-in for the Minecraft server (Spigot 1.16.3 API), written from the plug-in's calls. */
package net.minecraft.server.v1_16_R2;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_16_R2.inventory.CraftMetaItem;

/**
 * The server's own copy of an item; its tag is the compound that CraftItemStack carries across.
 */
public class ItemStack {
    private final Material type;
    private final CraftMetaItem meta;

    public ItemStack(Material type, CraftMetaItem meta) {
        this.type = type;
        this.meta = meta;
    }

    public Material getType() {
        return type;
    }

    public CraftMetaItem getMeta() {
        return meta;
    }

    /**
     * Null while the item has no tags.
     */
    public NBTTagCompound getTag() {
        return meta.getTag();
    }

    public void setTag(NBTTagCompound tag) {
        meta.setTag(tag);
    }
}
