/* Stand-in for the Minecraft server (Spigot 1.16.3 API), written from the plug-in's calls. */
package org.bukkit.inventory;

import java.util.HashMap;

public interface Inventory {
    int getSize();

    ItemStack getItem(int index);

    void setItem(int index, ItemStack item);

    /**
     * Puts each item into the first empty slot; returns those that found none, by argument index.
     */
    HashMap<Integer, ItemStack> addItem(ItemStack... items);
}
