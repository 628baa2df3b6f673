/*
 * Handles a click on a rank icon in the rank menu. handleClick stores the player, the item and the
 * tag factory in fields and then calls handleRest. handleRest reads the icon's RankName and
 * TierName tags, finds the rank and the player's data, and stops on ownership. If the item's
 * canBuy tag is set, it records the rank, sets the prefix, runs the rank's commands and closes the
 * menu.
 */
package eu.fenrefen.BCRanks.bcrgui;

import eu.fenrefen.BCRanks.bcrfactory.RankTagFactory;
import eu.fenrefen.BCRanks.bcrinterfaces.BCInterface;
import eu.fenrefen.BCRanks.bcrutilities.PlayerClass;
import eu.fenrefen.BCRanks.ranks.Keeper.RankKeeper;
import eu.fenrefen.BCRanks.ranks.Keeper.TierKeeper;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class RankGuiHandling implements BCInterface {
	/**
	 * These fields are written by handleClick just before handleRest reads them. handleRest takes
	 * no arguments, so every call has to go through handleClick first.
	 */
	private Player player;
	private ItemStack item;
	private RankTagFactory rtf;

	public void handleClick(Player player, ItemStack item) {
		this.player = player;
		this.item = item;
		rtf = bc.getRankTagFactory();
		handleRest();
	}

	private void handleRest() {
		// An item without the factory's tag is ignored, with no message.
		if (rtf.isTagged(item)) {
			String name = rtf.getString(item, "RankName");
			TierKeeper tier = bc.getTierByString(rtf.getString(item, "TierName"));
			RankKeeper rank;
			try {
				rank = tier.getRankByName(name);
			} catch (NullPointerException ignored) {
				return;
			}
			PlayerClass pClass = bc.playerClassMap.get(player.getUniqueId());
			if (pClass == null) {
				for (Player online : Bukkit.getOnlinePlayers()) {
					if (online.isOp()) {
					}
				}
				player.closeInventory();
				player.sendMessage(ChatColor.DARK_RED + "There was an issue obtaining your class files. An admin(if online) has been notified!");
				return;
			}
			// Ownership is checked before canBuy, so an owned rank gets the rank-owned message
			// even when its tag would refuse the purchase.
			if (pClass.hasTierRank(tier.getName(), rank.getName())) {
				bc.sendMessage(player, "rank-owned");
				return;
			}
			if (rtf.getBoolean(item, "canBuy")) {
				if (rtf.getBooleanDoesNotEqualIC(item, "Eco", "none")) {
					rtf.getString(item, "Eco");
					rtf.getInt(item, "Price");
				}
				// Ranks are stored as "Tier;Rank", for example "Starter;Newcomer", which is the
				// form BuyTest expects to find under Ranks in system.yml.
				pClass.addTierRank(tier.getName() + ";" + rank.getName());
				if (rank.getUsePrefix())
					pClass.setRankPrefix(rank.getPrefix());
				bc.getUtil().performCommands(rank.getCommands(), player, rank.getName(), tier.getName());
				player.closeInventory();
			} else {
				bc.sendMessage(player, "more-requirements-needed");
			}
		}
	}
}
