/*
 * Stores, checks and reads one string per item; TierGuiHandling reads it to learn which tier a
 * clicked icon opens.
 */
package eu.fenrefen.BCRanks.bcrfactory;

import org.bukkit.inventory.ItemStack;

public interface TierCreationFactory {
	ItemStack setTag(ItemStack item, String value);
	boolean isTagged(ItemStack item);
	String getTag(ItemStack item);
}
