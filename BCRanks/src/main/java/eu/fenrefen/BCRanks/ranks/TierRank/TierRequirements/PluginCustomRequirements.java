/*
 * Checks a single permission or tier-rank requirement for a player, appends either the met or the
 * unmet text to the shared lore list, and returns whether it was met; each call adds exactly one
 * line.
 */
package eu.fenrefen.BCRanks.ranks.TierRank.TierRequirements;

import eu.fenrefen.BCRanks.bcrinterfaces.BCInterface;
import eu.fenrefen.BCRanks.bcrutilities.PlayerClass;

import java.util.List;

import org.bukkit.entity.Player;

public class PluginCustomRequirements implements BCInterface {

	private final Player player;
	private String s;
	private List<String> lore;
	private String has, hasNot;

	public PluginCustomRequirements(final Player player, final List<String> lore, final String s, final String has, final String hasNot) {
		this.s = s;
		this.lore = lore;
		this.player = player;
		this.has = has;
		this.hasNot = hasNot;
	}

	public boolean hasPermission() {
		if (this.player.hasPermission(this.s)) {
			this.lore.add(this.has);
			return true;
		} else {
			this.lore.add(this.hasNot);
			return false;
		}
	}

	/**
	 * s must have the form "tier;rank"; the player's rank data is looked up by UUID in the
	 * plugin's player map.
	 */
	public boolean hasRank() {
		PlayerClass pclass = bc.playerClassMap.get(this.player.getUniqueId());
		String[] split = this.s.split(";");
		if (pclass.hasTierRank(split[0],split[1])) {
			this.lore.add(this.has);
			return true;
		} else {
			this.lore.add(this.hasNot);
			return false;
		}
	}
}
