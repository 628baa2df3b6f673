package eu.fenrefen.BCRanks.RankSystem.CustomHooks;

import eu.fenrefen.BCRanks.BCRanksFree;
import eu.fenrefen.BCRanks.Global.BCInterface;
import eu.fenrefen.BCRanks.RankSystem.PlayerStatistics;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

/**
 * Builds the "Other" lore section from player stats (food, exp, health, hunger, time, weather,
 * walk speed, world) and records on the rank system whether all of them are met.
 */
public class PlayerHook implements BCInterface {
    private PlayerStatistics pstats;
    //Set true by default
    private boolean allReqs = true;

    //Check other player based stats
    public List<String> getStatsLore(String rank, Player player, List<String> statTypes) {
        List<String> statsLore = new ArrayList<>();
        // The title line is always first, whatever the entries hold.
        statsLore.add(bc.getSection(player, "Messages", "title-section", "Other"));

        pstats = BCRanksFree.getInstance().getPlayerStatistics(player);
        for (String st : statTypes) {
            // Entries have the form "type:required"; split[1] goes unchanged to the compare
            // helpers, so its accepted format is whatever they parse.
            String[] split = st.split(":");

            // The type is matched case-insensitively, and aliases share a case, e.g. "food" and
            // "foodlevel". An unknown type adds no lore line and leaves the overall result
            // unchanged.
            switch (split[0].toLowerCase()) {
                case "foodlevel":
                case "food":
                    //False when player don't meet the requirements
                    boolean hasStats = pstats.compareInt(pstats.getFood(), split[1]);
                    //Fix one setting to false won't return it back to true
                    if (allReqs)
                        allReqs = hasStats;
                    //Set lore for stats
                    setHasStats(statsLore, hasStats, player, "other-stats", "Food", split[1], String.valueOf(pstats.getFood()));
                    break;
                case "explevel":
                case "exp":
                    //False when player don't meet the requirements
                    hasStats = pstats.compareInt(pstats.getExpLevel(), split[1]);
                    //Fix one setting to false won't return it back to true
                    if (allReqs)
                        allReqs = hasStats;
                    //Set lore for stats
                    setHasStats(statsLore, hasStats, player, "other-stats", "Exp", split[1],
                            String.valueOf(pstats.getExpLevel()));
                    break;
                case "healthlevel":
                case "health":
                    //False when player don't meet the requirements
                    hasStats = pstats.compareInt(pstats.getHealth(), split[1]);
                    //Fix one setting to false won't return it back to true
                    if (allReqs)
                        allReqs = hasStats;
                    //Set lore for stats
                    setHasStats(statsLore, hasStats, player, "other-stats", "Health", split[1],
                            String.valueOf(pstats.getHealth()));
                    break;
                // Hunger and walk speed are compared as floats, time as a long, and food, exp and
                // health as ints.
                case "hunger":
                    //False when player don't meet the requirements
                    hasStats = pstats.compareFloat(pstats.getHunger(), split[1]);
                    //Fix one setting to false won't return it back to true
                    if (allReqs)
                        allReqs = hasStats;
                    //Set lore for stats
                    setHasStats(statsLore, hasStats, player, "other-stats", "Hunger", split[1],
                            String.valueOf(pstats.getHunger()));
                    break;
                case "time":
                    //False when player don't meet the requirements
                    hasStats = pstats.compareLong(pstats.getTime(), split[1]);
                    //Fix one setting to false won't return it back to true
                    if (allReqs)
                        allReqs = hasStats;
                    //Set lore for stats
                    setHasStats(statsLore, hasStats, player, "other-stats", "Time", split[1],
                            String.valueOf(pstats.getTime()));
                    break;
                // Weather is compared by the enum constant name, so the configured value must
                // match that name as compareStringExact decides.
                case "weather":
                    //False when player don't meet the requirements
                    hasStats = pstats.compareStringExact(pstats.getWeather().name(), split[1]);
                    //Fix one setting to false won't return it back to true
                    if (allReqs)
                        allReqs = hasStats;
                    //Set lore for stats
                    setHasStats(statsLore, hasStats, player, "other-stats", "Weather", split[1], pstats.getWeather().name());
                    break;
                case "walk":
                case "speed":
                case "walkspeed":
                    //False when player don't meet the requirements
                    hasStats = pstats.compareFloat(pstats.getWalkSpeed(), split[1]);
                    //Fix one setting to false won't return it back to true
                    if (allReqs)
                        allReqs = hasStats;
                    //Set lore for stats
                    setHasStats(statsLore, hasStats, player, "other-stats", "Walk speed", split[1], String.valueOf(pstats.getWalkSpeed()));
                    break;
                // World uses the shorter setHasStats, so its lore lines carry only the required
                // and current world, with no type label.
                case "world":
                    //False when player don't meet the requirements
                    hasStats = pstats.compareStringExact(pstats.getWorld(), split[1]);
                    //Fix one setting to false won't return it back to true
                    if (allReqs)
                        allReqs = hasStats;
                    //Set lore for stats
                    setHasStats(statsLore, hasStats, player, "world", split[1], pstats.getWorld());
                    break;
            }
        }

        //Set hasStats depending on whether the player meets all requirements
        if (allReqs) {
            // When everything is met and hideComplete is set, the list is rebuilt as just the
            // title and one completed line.
            if (BCRanksFree.getInstance().hideComplete) {
                statsLore = new ArrayList<>();
                statsLore.add(bc.getSection(player, "Messages", "title-section", "Other"));
                statsLore.add(bc.getSection(player, "Completed", "section-complete", "Other"));
            }
            BCRanksFree.getInstance().getRankSystem().setHasStats(player.getUniqueId(), rank, true);
        } else {
            BCRanksFree.getInstance().getRankSystem().setHasStats(player.getUniqueId(), rank, false);
        }
        return statsLore;
    }

    //Set lores for other stats
    private void setHasStats(List<String> statsLore, boolean hasStats, Player player,
                             String text, String type, String splitValue, String playerAmount) {
        //Add lore lines to stats lore
        if (hasStats) {
            // A met stat adds a line only when hideCompleteSingle is off; an unmet one always adds
            // a line that also shows the player's current amount.
            if (!bc.hideCompleteSingle)
                statsLore.add(getSection(player, "Completed", text, type, splitValue));
        } else {
            statsLore.add(getSection(player, "Incompleted", text, type, splitValue, playerAmount));
        }
    }

    //Set lores for other stats
    private void setHasStats(List<String> statsLore, boolean hasStats, Player player,
                             String text, String value, String value1) {
        //Add lore lines to stats lore
        if (hasStats) {
            // Same rule as above for entries that have no type label.
            if (!bc.hideCompleteSingle)
                statsLore.add(getSection(player, "Completed", text, value));
        } else {
            statsLore.add(getSection(player, "Incompleted", text, value, value1));
        }
    }
}
