/*
 * Checks one player attribute, named by field 1 of a semicolon-separated spec, against field 2 and
 * records the outcome in hasStats. Lore is then added through get, with fields 3 and 4 as the met
 * and unmet texts. Numbers go through the utils compare methods and names through
 * compareStringExact. The blockplaced case reads the count kept in the player's playerClassMap
 * entry. An unrecognised field 1 leaves hasStats false and adds no lore.
 */
package eu.fenrefen.BCRanks.ranks.Hooks;

import eu.fenrefen.BCRanks.bcrinterfaces.BCInterface;
import eu.fenrefen.BCRanks.bcrutilities.Utils;

import java.util.List;

import org.bukkit.entity.Player;

public class PlayerStats implements BCInterface {

    private Utils utils;
    private List<String> lore;
    private boolean hasStats;

    public PlayerStats(Player player, List<String> lore, String preSplit) {
        this.lore = lore;
        utils = bc.getUtil();
        String[] split = preSplit.split(";");
        // Labels match exactly, so field 1 must be lower case. food/foodlevel and exp/explevel are
        // aliases of each other.
        switch (split[1]) {
            case "foodlevel":
            case "food":
                hasStats = utils.compareInt(player.getFoodLevel(), split[2]);
                get(player, split[3], split[4], hasStats, String.valueOf(player.getFoodLevel()), split[2]);
                break;
            case "level":
                hasStats = utils.compareInt(player.getLevel(), split[2]);
                get(player, split[3], split[4], hasStats, String.valueOf(player.getLevel()), split[2]);
                break;
            case "explevel":
            case "exp":
                hasStats = utils.compareInt(player.getTotalExperience(), split[2]);
                get(player, split[3], split[4], hasStats, String.valueOf(player.getTotalExperience()), split[2]);
                break;
            case "health":
                // Health is truncated to an int for the comparison, while the lore shows the full
                // double value.
                hasStats = utils.compareInt((int) player.getHealth(), split[2]);
                get(player, split[3], split[4], hasStats, String.valueOf(player.getHealth()), split[2]);
                break;
            case "hunger":
                hasStats = utils.compareFloat(player.getFoodLevel(), split[2]);
                get(player, split[3], split[4], hasStats, String.valueOf(player.getFoodLevel()), split[2]);
                break;
            case "time":
                hasStats = utils.compareLong(player.getPlayerTime(), split[2]);
                get(player, split[3], split[4], hasStats, String.valueOf(player.getPlayerTime()), split[2]);
                break;
            case "weather":
                // A player with no personal weather set does not meet it.
                hasStats = player.getPlayerWeather() != null && utils.compareStringExact(player.getPlayerWeather().name(), split[2]);
                get(player, split[3], split[4], hasStats, String.valueOf(player.getPlayerWeather()), split[2]);
                break;
            case "walk":
                hasStats = utils.compareFloat(player.getWalkSpeed(), split[2]);
                get(player, split[3], split[4], hasStats, String.valueOf(player.getWalkSpeed()), split[2]);
                break;
            case "world":
                hasStats = utils.compareStringExact(player.getWorld().getName(), split[2]);
                get(player, split[3], split[4], hasStats, player.getWorld().getName(), split[2]);
                break;
            case "blockplaced":
                // Needs the player's entry in playerClassMap; the count is read again for the lore
                // text.
                hasStats = utils.compareInt(bc.playerClassMap.get(player.getUniqueId()).getBlocks(player), split[2]);
                get(player, split[3], split[4], hasStats, String.valueOf(bc.playerClassMap.get(player.getUniqueId()).getBlocks(player)), split[2]);
                break;
        }
    }

    private void get(Player player, String has, String hasNot, boolean hasStats, String amount, String req) {
        if (hasStats) {
            // When hideSingle is set in the main config, a met requirement adds no line, while an
            // unmet one still does.
            if (!bc.getMainConfig().hideSingle) lore.add(bc.translatePlaceholder(player, has.replace("%s", req)));
            return;
        }
        // %s takes the spec's required value and %current% the player's value. For example, a
        // level spec of 10 with the player at level 7 shows 10 and 7.
        lore.add(bc.translatePlaceholder(player, hasNot.replace("%s", req).replace("%current%", amount)));
    }

    public boolean hasStats() {
        return hasStats;
    }
}
