/*
 * Builds and opens the rank menu for one tier and one player. createInterface stores the player
 * and tier name in fields and creates an inventory sized from config rows, then fillInventory
 * turns each rank into an icon. Each rank's requirement string decides between the full icon and a
 * no-requirement placeholder, the full icon is tagged with tier, economy, price, rank name and
 * requirement data, and a canBuy flag is written last. Every helper reads the shared fields, so
 * createInterface must run first.
 */
package eu.fenrefen.BCRanks.bcrgui;

import eu.fenrefen.BCRanks.bcrinterfaces.BCInterface;
import eu.fenrefen.BCRanks.bcrutilities.ItemFactory.ItemBuilder;
import eu.fenrefen.BCRanks.ranks.Keeper.RankKeeper;
import eu.fenrefen.BCRanks.ranks.Keeper.TierKeeper;
import eu.fenrefen.BCRanks.ranks.TierRank.TierRequirements.CreateLore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class RankGuiSetup implements BCInterface {
	private Player player;
	private String tag;
	private Inventory inventory;

	public void createInterface(Player player, String tag) {
		this.player = player;
		this.tag = tag;
		// Size is rows times nine, so a rankSize of 3 gives a 27-slot inventory; colour codes in
		// the title are translated first.
		inventory = Bukkit.createInventory(player, bc.getMainConfig().rankSize * 9, bc.Color(bc.getMainConfig().tierRankTitle));
		fillInventory();
	}

	private void fillInventory() {
		TierKeeper tier = bc.getTierByString(tag);
		// An unknown tier name gives null, and nothing is opened.
		if (tier == null) {
			return;
		}
		for (RankKeeper rank : tier.getRanks()) {
			// A null entry ends the method before openInventory, so the player sees no menu at
			// all.
			if (rank == null) {
				return;
			}
			List<String> lore = new ArrayList<>();
			// Requirements are semicolon-separated, as in "permission;node", "rank;tier;rank" or
			// "none"; show is true when the player meets the requirement or has the admin bypass.
			boolean show = createAlternate(rank.getRankRequirement());
			if (!show) {
				// Only an unmet requirement on a rank with noReq set gets the placeholder, which
				// has a single lore line, goes to the next free slot and carries none of the tags
				// set below; any other rank gets the full icon even when unmet.
				if (rank.getNoReq()) {
					ItemStack item = new ItemBuilder(Material.getMaterial(rank.getNoReqIcon()))
							.setName(rank.getDisplay())
							.setLore(Collections.singletonList(rank.noReqMessage())).build();
					inventory.addItem(item);
					continue;
				}
			}
			ItemStack item;
			// Any NullPointerException while building the icon or its requirement lore aborts the
			// whole menu after telling the player and closing their inventory.
			try {
				item = new ItemBuilder(Material.getMaterial(rank.getIcon()))
						.setName(rank.getDisplay())
						.setLore(new CreateLore(rank.getRankDependencies(), player, lore, rank.getRankRequirement())
								.getRequirements()).build();
			} catch (NullPointerException e) {
				e.printStackTrace();
				player.sendMessage(ChatColor.RED + "Error Occurred...");
				player.sendMessage(ChatColor.RED + "It appears a dependency is missing, usually occurs when vault is installed but not active.");
				player.closeInventory();
				return;
			}
			// Tagging must come before checkHasStats, because that method reads the Permission tag
			// back from this item.
			item = createTag(item, rank, tier.getName());
			boolean hasStats = checkHasStats(item, rank);
			if (hasStats) {
				// A met requirement is further narrowed by the shared playerHasTier flag, while an
				// unmet one stays false.
				hasStats = bc.playerHasTier;
			}
			item = setCanBuy(item, hasStats);
			// Slot -1 means no fixed place, so the item takes the first free slot; any other value
			// overwrites that exact slot.
			if (rank.getSlot() == -1) {
				inventory.addItem(item);
			} else {
				inventory.setItem(rank.getSlot(), item);
			}
		}
		player.openInventory(inventory);
	}

	/**
	 * A "permission" requirement needs two parts and a "rank" requirement three, or the array
	 * access throws. An unknown type leaves create false until the bypass check.
	 */
	private boolean createAlternate(String reqs) {
		boolean create = false;
		String[] split = reqs.split(";");
		switch (split[0]) {
			case "permission":
				create = player.hasPermission(split[1]);
				if (bc.getMainConfig().debug)
					player.sendMessage("RG Perm System " + create);
				break;
			case "rank":
				create = hasTier(split[1], split[2]);
				if (bc.getMainConfig().debug)
					player.sendMessage("RG Rank System " + create);
				break;
			case "none":
				create = true;
				break;
		}
		if (!create) {
			// The bcranks.admin.bypass permission turns any unmet or unknown requirement into a
			// shown icon.
			if (player.hasPermission("bcranks.admin.bypass")) {
				create = true;
			}
		}
		return create;
	}

	private ItemStack setCanBuy(ItemStack item, boolean hasStats) {
		return bc.getItemTagFactory().itemTagBuilder(item).setData("canBuy", hasStats).build();
	}

	/**
	 * Mirrors createAlternate but gives no admin bypass, and it takes the permission node from the
	 * item's tag, not from the requirement string.
	 */
	private boolean checkHasStats(ItemStack item, RankKeeper rank) {
		boolean has = false;
		String[] split = rank.getRankRequirement().split(";");

		switch (split[0]) {
			case "permission":
				has = player.hasPermission(getNMSPerm(item));
				if (bc.getMainConfig().debug)
					player.sendMessage("CHS Perm System " + has);
				break;
			case "none":
				has = true;
				break;
			case "rank":
				has = hasTier(split[1], split[2]);
				if (bc.getMainConfig().debug)
					player.sendMessage("CHS RankTier System " + has);
				break;
		}
		return has;
	}

	public String getNMSPerm(ItemStack item) {
		return bc.getRankTagFactory().getString(item, "Permission");
	}

	private boolean hasTier(String tier, String rank) {
		// The player must already have an entry in playerClassMap keyed by their UUID; the method
		// asks that entry whether it holds the given rank within the given tier.
		return bc.playerClassMap.get(player.getUniqueId()).hasTierRank(tier, rank);
	}

	private ItemStack createTag(ItemStack item, RankKeeper rank, String tierName) {
		ItemStack meta;
		String[] split = rank.getRankRequirement().split(";");
		// Base tags go on every full icon. A requirement of "rank;Mining;Miner" then adds
		// RequiredTier Mining and RequiredRank Miner, while "permission;node" adds only
		// Permission.
		meta = bc.getItemTagFactory().itemTagBuilder(item)
				.setData("TierName", tierName)
				.setData("Eco", rank.getEcoType())
				.setData("Price", rank.getPrice())
				.setData("RankName", rank.getName())
				.build();
		switch (split[0]) {
			case "permission":
				meta = bc.getItemTagFactory().itemTagBuilder(meta).setData("Permission", split[1]).build();
				break;
			case "rank":
				meta = bc.getItemTagFactory().itemTagBuilder(meta).setData("RequiredTier", split[1]).setData("RequiredRank", split[2]).build();
				break;
			case "none":
				break;
		}
		return meta;
	}
}
