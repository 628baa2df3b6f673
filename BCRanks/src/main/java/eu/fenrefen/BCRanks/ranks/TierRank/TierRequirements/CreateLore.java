/*
 * Builds the lore lines for a rank and decides whether a player meets its requirements.
 * getRequirements first expands the single rank-requirement string into fixed lines or lines
 * chosen by a permission or rank check. It then walks each dependency entry, letting a hook or
 * PluginCustomRequirements append its own line to that same list and report whether it is met. The
 * combined result goes onto the plugin instance, so it reflects the most recent call.
 */
package eu.fenrefen.BCRanks.ranks.TierRank.TierRequirements;

import eu.fenrefen.BCRanks.BCRanksFree;
import eu.fenrefen.BCRanks.bcrinterfaces.BCInterface;
import eu.fenrefen.BCRanks.bcrutilities.PlayerClass;
import eu.fenrefen.BCRanks.ranks.Hooks.AdvancementsHook;
import eu.fenrefen.BCRanks.ranks.Hooks.PlayerStatisticsStats;
import eu.fenrefen.BCRanks.ranks.Hooks.PlayerStats;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

public class CreateLore implements BCInterface {

	private Player player;
	private List<String> rankDepends, lore;
	private String rankReqs;
	/**
	 * Starts true and can only move to false, so one unmet dependency makes the whole set unmet.
	 */
	private boolean allReqs = true;

	public CreateLore(final List<String> rankDependencies, final Player player, final List<String> lore, final String rankRequirement) {
		this.player = player;
		this.rankDepends = rankDependencies;
		this.lore = lore;
		this.rankReqs = rankRequirement;
	}

	public List<String> getRequirements() {
		List<String> earlyLore = new ArrayList<>();
		getProperLore(earlyLore);

		// The hooks below are given this list and append to it, so their lines come after the
		// rank-requirement lines.
		this.lore = earlyLore;
		boolean hasStats;
		for (final String s : this.rankDepends) {
			hasStats = false;
			String[] split = s.split(";");
			// The first ';' token picks the check; when the matching feature is off in the main
			// config the entry is skipped entirely, adding no line and leaving the result
			// unchanged.
			switch (split[0]) {
				case "playerstatistics":
					if (!bc.getMainConfig().usePlayerStats) {
						break;
					}
					hasStats = new PlayerStatisticsStats(this.player, this.lore, s).hasStats();
					// Entries after a failure are still evaluated so each one still contributes
					// its lore line.
					if (this.allReqs) {
						this.allReqs = hasStats;
					}
					break;
				/* End playerstatistics */
				case "advancements":
				case "advancement":
					if (!bc.getMainConfig().useAdvancements) {
						break;
					}
					hasStats = new AdvancementsHook(this.player, this.lore, s).hasStats();
					if (this.allReqs) {
						this.allReqs = hasStats;
					}
					break;
				/* End advancements */
				case "player":
					if (!bc.getMainConfig().usePlayerStuff) {
						break;
					}
					hasStats = new PlayerStats(this.player, this.lore, s).hasStats();
					if (this.allReqs) {
						this.allReqs = hasStats;
					}
					break;
				/* End player */
				case "permission":
					// Accepts "permission;node;has;hasNot" and
					// "permission;node;$hasPermission;has;hasNot"; the marker shifts the two text
					// tokens one place right.
					boolean hasPermission = split[2].equals("$hasPermission");
					if (!hasPermission) {
						hasStats = new PluginCustomRequirements(this.player, this.lore, split[1], split[2], split[3]).hasPermission();
					} else {
						hasStats = new PluginCustomRequirements(this.player, this.lore, split[1], split[3], split[4]).hasPermission();
					}
					if (this.allReqs) {
						this.allReqs = hasStats;
					}
					break;
				/* End permission */
				case "rank":
					// Expects "rank;tier;rank;has;hasNot"; tier and rank are joined again because
					// hasRank splits them itself.
					hasStats = new PluginCustomRequirements(this.player, this.lore, split[1] + ";" + split[2], split[3], split[4]).hasRank();
					if (this.allReqs) {
						this.allReqs = hasStats;
					}
					break;
				default:
					// An unknown type becomes a plain lore line and does not affect the result.
					this.lore.add(split[0]);
					break;
			}
		}
		// Written once every dependency is checked, so an empty list counts as met.
		BCRanksFree.getInstance().playerHasTier = this.allReqs;
		return this.lore;
	}

	private void getProperLore(final List<String> earlyLore) {
		// The type decides where text tokens start: index 2 after "permission;node", 1 after
		// "none", 3 after "rank;tier;rank"; any other type adds nothing.
		String[] split = this.rankReqs.split(";");
		switch (split[0]) {
			case "permission":
				getSplit(2, earlyLore);
                    break;
			case "none":
				getSplit(1, earlyLore);
                    break;
			case "rank":
				getSplit(3, earlyLore);
                    break;
			default:
				break;
		}
	}

	private void getSplit(final int start, final List<String> earlyLore) {
		// Indexes past the last token throw and are caught, so they add nothing. Example
		// "permission;a.b;$hasPermission;Yes;No" from index 2: the marker takes token 1 as the
		// node and adds Yes or No, then i jumps past both texts.
		for (int i = start; i < this.rankReqs.length(); i++) {
			try {
				if (this.rankReqs.split(";")[i].equalsIgnoreCase("$hasPermission")) {
					earlyLore.add(checkPermission(this.rankReqs.split(";")[i - 1], this.rankReqs.split(";")[i + 1], this.rankReqs.split(";")[i + 2]));
					i += 2;
				} else if (this.rankReqs.split(";")[i].equalsIgnoreCase("$hasRank")) {
					// For $hasRank the two tokens before the marker are the tier and the rank, and
					// the two after are the met and unmet texts.
					earlyLore.add(checkRank(this.rankReqs.split(";")[i - 2], this.rankReqs.split(";")[i - 1], this.rankReqs.split(";")[i + 1], this.rankReqs.split(";")[i + 2]));
					i += 2;
				} else {
					earlyLore.add(this.rankReqs.split(";")[i]);
				}
			} catch (ArrayIndexOutOfBoundsException ignored) {
			}
		}
	}

	private String checkRank(String tier, String rank, String s1, String s2) {
		PlayerClass pclass = BCRanksFree.getInstance().playerClassMap.get(this.player.getUniqueId());
		if (pclass.hasTierRank(tier, rank)) {
			return s1;
		}
		return s2;
	}

	private String checkPermission(String s, String s1, String s2) {
		return (this.player.hasPermission(s)) ? s1 : s2;
	}
}
