/*
 * Read side for data stored on rank items: typed getters look a value up by key, and isTagged
 * reports whether an item carries such data.
 */
package eu.fenrefen.BCRanks.bcrfactory;

import org.bukkit.inventory.ItemStack;

public interface RankTagFactory {
	String getString(ItemStack item, String key);
	boolean getBoolean(ItemStack item, String key);
	boolean getBooleanDoesNotEqualIC(ItemStack item, String key, String value);
	int getInt(ItemStack item, String key);

	boolean isTagged(ItemStack item);
}
