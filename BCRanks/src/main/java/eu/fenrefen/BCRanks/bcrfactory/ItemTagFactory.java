/*
 * Fluent builder contract for writing boolean, string and int data onto an item: start with
 * itemTagBuilder, chain setData calls, then build to get the tagged stack.
 */
package eu.fenrefen.BCRanks.bcrfactory;

import org.bukkit.inventory.ItemStack;

public interface ItemTagFactory {
	ItemTagFactory itemTagBuilder(ItemStack item);
	ItemTagFactory setData(String key, boolean value);
	ItemTagFactory setData(String key, String value);
	ItemTagFactory setData(String key, int value);
	ItemStack build();
}
