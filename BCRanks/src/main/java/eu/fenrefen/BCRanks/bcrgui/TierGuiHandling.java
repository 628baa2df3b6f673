/*
 * Shows the tier menu and routes clicks from it. openGui fills a config-sized inventory with a
 * copy of each tier icon the player has permission for, placed at that tier's slot, with lore
 * showing the tier's rank count. handleClick reads the tier name tagged on a clicked icon and
 * opens that tier's rank menu through RankGuiSetup.
 */
package eu.fenrefen.BCRanks.bcrgui;

import eu.fenrefen.BCRanks.bcrinterfaces.BCInterface;
import eu.fenrefen.BCRanks.ranks.Keeper.TierKeeper;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class TierGuiHandling implements BCInterface {

	public void handleClick(Player player, ItemStack item) {
		// Items without the creation tag are ignored, so clicking them does nothing.
		if (bc.getCreationFactory().isTagged(item)) {
			String tag = bc.getCreationFactory().getTag(item);
			new RankGuiSetup().createInterface(player, tag);
		}
	}

	public void openGui(Player player) {
		Inventory inventory = Bukkit.createInventory(player, bc.getMainConfig().tierSize * 9, bc.Color(bc.getMainConfig().tierGuiTitle));
		for (TierKeeper tier : bc.getTiers()) {
			// A tier needs the bcranks.tiers.<name> permission, such as bcranks.tiers.mining, or
			// it is left out of the menu.
			if (!player.hasPermission("bcranks.tiers." + tier.getName())) {
				continue;
			}
			// Cloning keeps the added lore off the tier's stored icon.
			ItemStack tierItem = tier.getIcon().clone();
			addAmountLore(player, tierItem, tier.getRanks().size(), tier.getLore());
			inventory.setItem(tier.getSlot(), tierItem);
		}
		player.openInventory(inventory);
	}

	private void addAmountLore(Player player, ItemStack tierItem, int size, List<String> lore) {
		ItemMeta meta = tierItem.getItemMeta().clone();
		List<String> amountLore = new ArrayList<>();
		// Empty configured lore gets a three-line default showing the count. Otherwise each line
		// has %ranks% replaced by the count, so "Ranks: %ranks%" becomes "Ranks: 4"; the line is
		// then coloured and run through placeholder translation for the player.
		if (lore.isEmpty()) {
			amountLore.add(Color("&9=========="));
			amountLore.add(Color("&7Ranks: &9" + size));
			amountLore.add(Color("&9=========="));
		} else {
			for (String s : lore) {
				amountLore.add(bc.translatePlaceholder(player, Color(s.replace("%ranks%", String.valueOf(size)))));
			}
		}
		meta.setLore(amountLore);
		tierItem.setItemMeta(meta);
	}

	private String Color(String s) {
		return ChatColor.translateAlternateColorCodes('&', s);
	}
}
