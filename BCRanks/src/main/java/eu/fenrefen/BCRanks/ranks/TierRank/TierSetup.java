/*
 * Reads every key under Settings.Tiers in the tier config into a TierKeeper and registers it with
 * the plugin. For each tier it reads the icon material, display slot, last-tier flag, display name
 * and lore, and builds the menu icon. setupRanks then turns every key under that tier's Ranks
 * section into a RankKeeper and adds it to the tier.
 */
package eu.fenrefen.BCRanks.ranks.TierRank;

import eu.fenrefen.BCRanks.BCRanksFree;
import eu.fenrefen.BCRanks.bcrutilities.ItemFactory.ItemBuilder;
import eu.fenrefen.BCRanks.ranks.Keeper.RankKeeper;
import eu.fenrefen.BCRanks.ranks.Keeper.TierKeeper;

import java.util.List;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class TierSetup {

	private BCRanksFree plugin;

	public TierSetup() {
		this.plugin = BCRanksFree.getInstance();
	}

	public void setup() {
		for (final String tier : this.plugin.getTier().getConfigurationSection("Settings.Tiers").getKeys(false)) {
			final TierKeeper tierKeeper = new TierKeeper();
			tierKeeper.setTier(tier);
			// Icon must name a Material; a missing value or unknown name makes requireNonNull
			// throw, which ends setup for this tier and every tier after it.
			final ItemStack item = new ItemStack(Objects.requireNonNull(
					Material.getMaterial(Objects.requireNonNull(this.plugin.getTier().getString("Settings.Tiers." + tier + ".Icon")))));
			tierKeeper.setTierSlot(this.plugin.getTier().getInt("Settings.Tiers." + tier + ".Display-Slot"));
			tierKeeper.setLastTier(this.plugin.getTier().getBoolean("Settings.Tiers." + tier + ".Last-Tier"));
			// The tier is registered before its icon, lore and ranks are set; the plugin holds the
			// same object, so the setters below still reach it.
			this.plugin.addTier(tierKeeper);

			// Display-Name and Lore from the config become the icon's name and lore, and the tier
			// key is attached as a tag.
			tierKeeper.setTierIcon(new ItemBuilder(item).setName(getDisplay(tier)).setLore(getLore(tier)).addTag(tier).build());
			tierKeeper.setTierLore(this.plugin.getTier().getStringList("Settings.Tiers." + tier + ".Lore"));
			// The config key serves as the tier name, so the rank paths are built under that same
			// key.
			setupRanks(tierKeeper.getName(), tierKeeper);
		}
	}

	private List<String> getLore(final String tier) {
		return this.plugin.getTier().getStringList("Settings.Tiers." + tier + ".Lore");
	}

	private String getDisplay(final String tier) {
		return this.plugin.getTier().getString("Settings.Tiers." + tier + ".Display-Name");
	}

	private void setupRanks(final String tier, final TierKeeper tierKeeper) {
		for (final String rank : this.plugin.getTier().getConfigurationSection("Settings.Tiers." + tier + ".Ranks").getKeys(false)) {
			final RankKeeper rankKeeper = new RankKeeper();
			rankKeeper.setIcon(this.plugin.getTier().getString("Settings.Tiers." + tier + ".Ranks." + rank + ".Icon"));
			rankKeeper.setDisplay(this.plugin.getTier().getString("Settings.Tiers." + tier + ".Ranks." + rank + ".Display-Name"));
			rankKeeper.setName(rank);

			// A missing Slot is stored as -1, because getInt returns 0 for an absent key and 0 is
			// a real inventory slot.
			if (this.plugin.getTier().getString("Settings.Tiers." + tier + ".Ranks." + rank + ".Slot") == null) {
				rankKeeper.setSlot(-1);
			} else {
				rankKeeper.setSlot(this.plugin.getTier().getInt("Settings.Tiers." + tier + ".Ranks." + rank + ".Slot"));
			}

			rankKeeper.setRankPrefix(this.plugin.getTier().getString("Settings.Tiers." + tier + ".Ranks." + rank + ".Chat-Prefix"));
			rankKeeper.setUsePrefix(this.plugin.getTier().getBoolean("Settings.Tiers." + tier + ".Ranks." + rank + ".Use-Prefix"));

			rankKeeper.setLastRank(this.plugin.getTier().getBoolean("Settings.Tiers." + tier + ".Ranks." + rank + ".Last-Rank"));
			rankKeeper
					.setRankRequirement(this.plugin.getTier().getString("Settings.Tiers." + tier + ".Ranks." + rank + ".Rank-Requirements"));
			// getStringList returns an empty list when the key is absent, so a rank without
			// Requirements or Commands gets empty lists rather than null.
			rankKeeper.setRankDependencies(this.plugin.getTier().getStringList("Settings.Tiers." + tier + ".Ranks." + rank + ".Requirements"));
			rankKeeper.setCommands(this.plugin.getTier().getStringList("Settings.Tiers." + tier + ".Ranks." + rank + ".Commands"));
			rankKeeper.setEconomy(this.plugin.getTier().getString("Settings.Tiers." + tier + ".Ranks." + rank + ".Eco-type"));
			rankKeeper.setPrice(this.plugin.getTier().getInt("Settings.Tiers." + tier + ".Ranks." + rank + ".Eco-amount"));
			rankKeeper.setNoReq(this.plugin.getTier().getBoolean("Settings.Tiers." + tier + ".Ranks." + rank + ".Hide-No-Rank-Requirement"));
			rankKeeper.setNoReqIcon(this.plugin.getTier().getString("Settings.Tiers." + tier + ".Ranks." + rank + ".Hide-No-Rank-Icon"));
			rankKeeper.setNoReqMessage(this.plugin.getTier().getString("Settings.Tiers." + tier + ".Ranks." + rank + ".Hide-No-Rank-Message"));
			tierKeeper.addRank(rankKeeper);
		}
	}

}
