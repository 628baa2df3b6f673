/*
 * Contract for storing a string value under a named key on an item, checking for that key and
 * reading it back.
 */
package eu.fenrefen.BCRanks.bcrfactory;

import org.bukkit.inventory.ItemStack;

public interface TagFactory {
	ItemStack createTag(String key, ItemStack item, String value);
	boolean isTagged(ItemStack item, String key);
	String getTag(ItemStack item, String key);
}
