/* Stand-in for the Minecraft server (Spigot 1.16.3 API), written from the plug-in's calls. */
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_16_R2.inventory.CraftMetaItem;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * An item: a material with a meta (name, lore and the NBT tags that plug-ins add).
 */
public class ItemStack implements Cloneable {
    private final Material type;
    private ItemMeta meta = new CraftMetaItem();

    public ItemStack(Material type) {
        this.type = type;
    }

    public Material getType() {
        return type;
    }

    /**
     * A copy: changes reach the item through setItemMeta.
     */
    public ItemMeta getItemMeta() {
        return meta.clone();
    }

    public boolean setItemMeta(ItemMeta itemMeta) {
        meta = itemMeta.clone();
        return true;
    }

    @Override
    public ItemStack clone() {
        ItemStack copy = new ItemStack(type);
        copy.meta = meta.clone();
        return copy;
    }
}
