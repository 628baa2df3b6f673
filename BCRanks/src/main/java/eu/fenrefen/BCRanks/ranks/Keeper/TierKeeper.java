/*
 * Holds one tier's configured data (name, menu icon, display slot, lore, last-tier flag) and the
 * ranks inside it; setup fills it through the setters and menus read it back through the getters.
 */
package eu.fenrefen.BCRanks.ranks.Keeper;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.inventory.ItemStack;

public class TierKeeper {

	private String tier;
	private ItemStack tierIcon;
	private Integer tierSlot;
	/**
	 * Keeps insertion order and is handed out directly by getRanks, so a caller that changes that
	 * list changes this tier.
	 */
	private final List<RankKeeper> ranksList = new ArrayList<>();
	private boolean lastTier;
	private List<String> tierLore;

	public TierKeeper() {
		this.tierLore = new ArrayList<>();
	}

	public void setTier(final String tier) {
		this.tier = tier;
	}

	public void setTierIcon(final ItemStack tierIcon) {
		this.tierIcon = tierIcon;
	}

	public void setLastTier(final boolean lastTier) {
		this.lastTier = lastTier;
	}

	public void setTierSlot(final int slot) {
		this.tierSlot = slot;
	}

	public void setTierLore(final List<String> tierLore) {
		this.tierLore = tierLore;
	}

	/**
	 * contains() relies on RankKeeper's equals, so a rank already present is skipped rather than
	 * added twice.
	 */
	public void addRank(final RankKeeper rankKeeper) {
		if (this.ranksList.contains(rankKeeper)) {
			return;
		}
		this.ranksList.add(rankKeeper);
	}

	public String getName() {
		return this.tier;
	}

	public ItemStack getIcon() {
		return this.tierIcon;
	}

	public int getSlot() {
		return this.tierSlot;
	}

	public List<RankKeeper> getRanks() {
		return this.ranksList;
	}

	/**
	 * Linear scan that returns the first rank whose name matches exactly, or null when none does.
	 */
	public RankKeeper getRankByName(final String name) {
		for (final RankKeeper rank : this.ranksList) {
			if (rank.getName().equals(name)) {
				return rank;
			}
		}
		return null;
	}

	public boolean getLastTier() {
		return this.lastTier;
	}

	public List<String> getLore() {
		return this.tierLore;
	}
}
