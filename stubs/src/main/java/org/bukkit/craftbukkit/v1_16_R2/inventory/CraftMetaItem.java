/* Stand-in for the Minecraft server (Spigot 1.16.3 API), written from the plug-in's calls. */
package org.bukkit.craftbukkit.v1_16_R2.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.v1_16_R2.NBTTagCompound;

import org.bukkit.inventory.meta.ItemMeta;

/**
 * An item's name and lore, and the NBT tags that the server keeps on it; a clone copies all three.
 */
public class CraftMetaItem implements ItemMeta {
    private String displayName;
    private List<String> lore;
    private NBTTagCompound tag;

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public void setDisplayName(String name) {
        displayName = name;
    }

    @Override
    public List<String> getLore() {
        return lore == null ? null : new ArrayList<>(lore);
    }

    @Override
    public void setLore(List<String> lore) {
        this.lore = lore == null ? null : new ArrayList<>(lore);
    }

    public NBTTagCompound getTag() {
        return tag;
    }

    public void setTag(NBTTagCompound tag) {
        this.tag = tag;
    }

    @Override
    public CraftMetaItem clone() {
        CraftMetaItem copy = new CraftMetaItem();
        copy.displayName = displayName;
        copy.setLore(lore);
        copy.tag = tag == null ? null : tag.clone();
        return copy;
    }
}
