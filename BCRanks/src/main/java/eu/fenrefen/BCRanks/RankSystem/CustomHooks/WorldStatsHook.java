package eu.fenrefen.BCRanks.RankSystem.CustomHooks;

import eu.fenrefen.BCRanks.BCRanksFree;
import eu.fenrefen.BCRanks.Global.BCInterface;
import eu.fenrefen.BCRanks.Global.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Statistic;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;

/**
 * Builds the "World" lore section from Bukkit statistics and records on the rank system whether
 * every requirement is met.
 */
public class WorldStatsHook implements BCInterface {
    //Setup boolean
    private boolean hasStats = true, allReqs = true;
    private Utils util = Utils.getInstance();

    //Check world based stats
    public List<String> getWorldStatsLore(String rank, Player player, List<String> worldStats) {
        List<String> worldLore = new ArrayList<>();
        worldLore.add(bc.getSection(player, "Messages", "title-section", "World"));
        allReqs = true;

        //Loop through stats
        for (String s : worldStats) {
            // Plain entries are "STAT:required:completed line:incomplete line"; entries tied to a
            // material or entity are "STAT:required:TYPE:completed line:incomplete line". In lore
            // lines, %s and %current% are replaced.
            String[] splitter = s.split(":");
            int required = 0;
            try {
                required = Integer.parseInt(splitter[1]);
                // Statistic.valueOf throws IllegalArgumentException for an unknown name, and
                // getStatistic without a qualifier throws it for statistics that need a material
                // or entity; both cases go to the catch below.
                int playerHas = player.getStatistic(Statistic.valueOf(splitter[0].toUpperCase()));

                // PLAY_ONE_MINUTE is configured in seconds but counted in ticks (20 per second).
                // For example, 3600 means one hour and is compared against 72000 ticks.
                if (isTimedBasedStat(player, worldLore, splitter[0], required, playerHas, splitter[2], splitter[3])) {
                    //False when player don't meet the requirements (play time is counted in ticks)
                    hasStats = (playerHas >= required * 20);
                    if (allReqs)
                        allReqs = hasStats;
                } else {
                    //False when player don't meet the requirements
                    hasStats = hasRequirement(required, playerHas);
                    if (allReqs)
                        allReqs = hasStats;
                    //Add completed stats if enabled otherwise don't show completed stats
                    if (hasStats) {
                        if (!bc.hideCompleteSingle)
                            worldLore.add(splitter[2].replace("%s", String.valueOf(playerHas)));
                    } else {
                        //Add incompleted stats
                        worldLore.add(splitter[3].replace("%s", required > 999 ? bc.getUtil().coolFormat(required, 0) :
                                String.valueOf(required)).replace("%current%", playerHas > 999 ?
                                bc.getUtil().coolFormat(playerHas, 0) : String.valueOf(playerHas)));
                    }
                }
                //Stats that need a material or entity type
            } catch (IllegalArgumentException ignored) {
                try {
                    // In this form, splitter[2] is the material or entity name, so the entry needs
                    // five parts; fewer parts end in the error message below.
                    hasStats = getOtherStats(worldLore, player, splitter[0].toUpperCase(), Integer.parseInt(splitter[1])
                            , splitter[2], splitter[3], splitter[4], s);
                } catch (ArrayIndexOutOfBoundsException e) {
                    hasStats = false;
                    player.sendMessage(ChatColor.DARK_RED + "[Error] BCRanks failed to check status of " + splitter[0] +
                            " Please inform an admin so they can take action! Reason: " + e.getClass());
                }
                //Keep allReqs false once one stat fails
                if (allReqs)
                    allReqs = hasStats;
            }
        }

        //Set hasWorldStats depending on whether the player meets all requirements
        if (allReqs) {
            if (BCRanksFree.getInstance().hideComplete) {
                worldLore = new ArrayList<>();
                worldLore.add(bc.getSection(player, "Messages", "title-section", "World"));
                worldLore.add(BCRanksFree.getInstance().getSection(player, "Completed", "section-complete", "World"));
            }
            BCRanksFree.getInstance().getRankSystem().sethasWorldStats(player.getUniqueId(), rank, true);
        } else {
            BCRanksFree.getInstance().getRankSystem().sethasWorldStats(player.getUniqueId(), rank, false);
        }
        return worldLore;
    }

    //Check if stat is time based
    private boolean isTimedBasedStat(Player player, List<String> worldLore, String s, int required,
                                     int playerHas, String has, String hasNot) {
        if (s.equalsIgnoreCase("play_one_minute")) {
            checkPlayerHasTime(player, worldLore, required * 20, playerHas, has, hasNot);
            return true;
        }
        return false;
    }

    //Get an other stats player have and add them if they are completed or not
    private boolean getOtherStats(List<String> worldLore, Player player, String stat, int required,
                                  String type, String has, String hasNot, String splitter) {
        try {
            //Get player statistic for a material or an entity type
            int playerHas;
            try {
                // The qualifier is tried as a Material first. getMaterial returns null for unknown
                // names, and requireNonNull turns that into an exception so the entity type is
                // tried next.
                playerHas = player.getStatistic(Statistic.valueOf(stat.toUpperCase()),
                        Objects.requireNonNull(Material.getMaterial(type.toUpperCase())));
            } catch (IllegalArgumentException | NullPointerException ignored) {
                try {
                    playerHas = player.getStatistic(Statistic.valueOf(stat.toUpperCase()),
                            Objects.requireNonNull(EntityType.valueOf(type.toUpperCase())));
                } catch (Exception ignore) {
                    // A qualifier that is neither a material nor an entity type counts as not met.
                    Bukkit.getServer().getLogger().log(Level.SEVERE,
                            "Stat " + stat + " is not valid. Please check the configurations.");
                    Bukkit.getServer().getLogger().log(Level.SEVERE, "Config line: " + splitter);
                    return false;
                }
            }
            return checkPlayerHas(worldLore, required, playerHas, has, hasNot);
        } catch (NullPointerException d) {
            d.printStackTrace();
            player.sendMessage(ChatColor.DARK_RED + "Error] BCRanks stat " + stat +
                    " has a wrong type. Please inform an admin so they can take action! Status " + d.getClass());
        }
        return false;
    }

    //Add lore line for the player's play time
    private void checkPlayerHasTime(Player player, List<String> worldLore, int required, int playerHas, String has, String hasNot) {
        // Both values are in ticks; the lore shows them as seconds formatted by getTime.
        if (playerHas >= required) {
            if (!bc.hideCompleteSingle)
                worldLore.add(has.replace("%s",
                        getTime(player.getStatistic(Statistic.PLAY_ONE_MINUTE) / 20)));
        } else {
            worldLore.add(hasNot.replace("%s", getTime(required / 20))
                    .replace("%current%", getTime(player.getStatistic(Statistic.PLAY_ONE_MINUTE) / 20)));
        }
    }

    //Format seconds as days, hours, minutes and seconds
    public String getTime(long seconds) {
        //Setup time
        int day = (int) TimeUnit.SECONDS.toDays(seconds);
        // Each unit is what remains after the larger units are removed. For example, 90061 seconds
        // gives 1 day, 1 hour, 1 minute and 1 second.
        long hours = TimeUnit.SECONDS.toHours(seconds) -
                TimeUnit.DAYS.toHours(day);
        long minute = TimeUnit.SECONDS.toMinutes(seconds) - TimeUnit.DAYS.toMinutes(day)
                - TimeUnit.HOURS.toMinutes(hours);
        long second = TimeUnit.SECONDS.toSeconds(seconds) - TimeUnit.DAYS.toSeconds(day)
                - TimeUnit.HOURS.toSeconds(hours) - TimeUnit.MINUTES.toSeconds(minute);
        // Zero units are left out; each unit present is its number followed by its configured
        // name, with nothing inserted between units. 0 seconds gives 0 and the seconds name.
        String format = null;

        //Setup format
        if (day != 0)
            format = day + getFormat("days");
        if (hours != 0) {
            format = (format == null) ? format = hours + getFormat("hours") : format + hours + getFormat("hours");
        }
        if (minute != 0) {
            format = (format == null) ? format = minute + getFormat("minutes") :
                    format + minute + getFormat("minutes");
        }
        if (second != 0) {
            format = (format == null) ? format = second + getFormat("seconds") :
                    format + second + getFormat("seconds");
        }
        if (format == null)
            format = 0 + getFormat("seconds");
        //Return formatted string
        return format;
    }

    //Get the configured name of a time unit
    private String getFormat(String time) {
        // Maps a unit key to its configured label; any other key gives null.
        switch (time.toLowerCase()) {
            case "days":
                return bc.getMainConfig().day;
            case "hours":
                return bc.getMainConfig().hour;
            case "minutes":
                return bc.getMainConfig().minute;
            case "seconds":
                return bc.getMainConfig().seconds;
            default:
                return null;
        }
    }

    //Add lore line for a stat and return whether it is completed
    private boolean checkPlayerHas(List<String> worldLore, int required, int playerHas, String h1, String h2) {
        //Add completed or incompleted stat
        if (playerHas >= required) {
            if (!bc.hideCompleteSingle)
                worldLore.add(h1.replace("%s", playerHas > 999 ? bc.getUtil().coolFormat(playerHas, 0) : String.valueOf(playerHas)));
            return true;
        } else {
            worldLore.add(h2.replace("%s", required > 999 ? bc.getUtil().coolFormat(required, 0) : String.valueOf(required))
                    .replace("%current%", playerHas > 999 ? bc.getUtil().coolFormat(playerHas, 9) :
                            String.valueOf(playerHas)));
        }
        return false;
    }

    //Check if player meets the requirement
    private boolean hasRequirement(int required, int playerHas) {
        // Reaching the required amount exactly counts as met.
        return playerHas >= required;
    }
}
