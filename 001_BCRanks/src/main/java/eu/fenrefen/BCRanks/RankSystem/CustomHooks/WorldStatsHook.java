/*
 * Builds the lore lines that show a player's progress on a rank's world-statistic requirements,
 * and records whether all of them are met. getWorldStatsLore splits each configured entry on
 * colons, reads the player's Bukkit statistic and sends it to one of three checks: play time
 * (converted between seconds and ticks), a plain statistic, or a statistic keyed by a material or
 * entity type. The typed check is tried when the plain lookup throws IllegalArgumentException.
 * Each check appends either a met or an unmet line, filling in %s and %current%. The fields
 * hasStats and allReqs carry the per-entry and overall results across the loop, and the overall
 * result is stored through the rank system under the player's UUID and rank.
 */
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

public class WorldStatsHook implements BCInterface {

    /**
     * Holds only the latest entry's result; it is overwritten on each pass and is read only to
     * update allReqs.
     */
    private boolean hasStats = true;
    /**
     * Once a requirement fails, allReqs stays false for the rest of that call; each call starts it
     * at true again.
     */
    private boolean allReqs = true;

    private Utils util = Utils.getInstance();

    public List<String> getWorldStatsLore(String rank, Player player, List<String> WorldStats)
    {
        List<String> worldLore = new ArrayList<>();
        worldLore.add(bc.getSection(player, "Messages", "title-section", "World"));
        allReqs = true;

        // A plain or time entry has four fields, name:required:met:unmet; a typed entry has five,
        // with the material or entity name third, as name:required:type:met:unmet.
        for(String s : WorldStats)
        {
            String[] splitter = s.split(":");
            int required = 0;
            try {
                required = Integer.parseInt(splitter[1]);

                // Bukkit throws IllegalArgumentException here both for an unknown statistic name
                // and for a statistic that needs a material or entity argument, which sends the
                // entry to the catch branch below.
                int playerHas = (player.getStatistic(Statistic.valueOf(splitter[0].toUpperCase())));

                // isTimedBasedStat has already added the play-time lore line, so this branch only
                // records the result; for example, 3600 required seconds become 72000 ticks.
                if (isTimedBasedStat(player, worldLore, splitter[0], required, playerHas, splitter[2], splitter[3])) {
                    // The requirement is in seconds, the statistic in ticks
                    hasStats = hasRequirement(required * 20, playerHas);

                    if(allReqs)
                        allReqs = hasStats;

                } else {

                    hasStats = hasRequirement(required, playerHas);

                    if(allReqs)
                        allReqs = hasStats;

                    if(hasStats) {
                        if(!bc.hideCompleteSingle){
                            worldLore.add(splitter[2].replace("%s", String.valueOf(playerHas)));
                        }
                    }
                    else {
                        // Numbers above 999 go through coolFormat, so a requirement of 1000 is
                        // shown in its shortened form while 999 stays as plain digits.
                        worldLore.add((splitter[3].replace("%s", required > 999 ? bc.getUtil().coolFormat(required, 0) : String.valueOf(required))).replace("%current%", playerHas > 999 ? bc.getUtil().coolFormat(playerHas, 0) : String.valueOf(playerHas)));
                    }
                }

            }
            catch (IllegalArgumentException e)
            {
                // Not a plain statistic: try it as a material or entity statistic
                try {
                    // Five fields are read here, so a typed entry with only four throws
                    // ArrayIndexOutOfBoundsException, which is reported to the player and counts
                    // as unmet.
                    hasStats = (getOtherStats(worldLore, player, splitter[0].toUpperCase(), Integer.parseInt(splitter[1]), splitter[2], splitter[3], splitter[4], s));
                } catch (ArrayIndexOutOfBoundsException abe)
                {
                    hasStats = false;
                    player.sendMessage(ChatColor.DARK_RED + "[Error] BCRanks failed to check status of " + splitter[0] + " Please inform an admin so they can take action! Reason: " + abe.getClass());
                }

                if(allReqs)
                    allReqs = hasStats;

            }
        }
        // When hideComplete is set, the detailed lines are thrown away and replaced by the section
        // title and a single completed line.
        if(allReqs) {

            if(BCRanksFree.getInstance().hideComplete) {
                worldLore = new ArrayList<String>();
                worldLore.add(bc.getSection(player, "Messages", "title-section", "World"));
                worldLore.add(BCRanksFree.getInstance().getSection(player, "Completed", "section-complete", "World"));
            }

            // The stored flag is overwritten on each call, so the most recently rendered lore
            // decides the saved state for this player and rank.
            BCRanksFree.getInstance().getRankSystem().sethasWorldStats(player.getUniqueId(), rank, true);
        } else {
            BCRanksFree.getInstance().getRankSystem().sethasWorldStats(player.getUniqueId(), rank, false);
        }

        return worldLore;
    }

    /**
     * Returns true only for PLAY_ONE_MINUTE, matched case-insensitively, and in that case it has
     * already appended its lore line as a side effect.
     */
    private boolean isTimedBasedStat(Player player, List<String> worldLore, String s, int required, int playerHas, String has, String hasNot) {
        if (s.equalsIgnoreCase("play_one_minute")) {
            // The statistic is counted in ticks, the configured requirement in seconds
            checkPlayerHasTime(player, worldLore, (required * 20), playerHas, has, hasNot);
            return true;
        }
        return false;
    }

    private boolean getOtherStats(List<String> worldLore, Player player, String stat, int required, String type, String has, String hasNot, String splitter) {
        try {

            boolean hasStat;
            int playerHas;
            try {
                // The material lookup comes first; requireNonNull turns a null from getMaterial
                // into NullPointerException, so the entity lookup is tried next.
                playerHas = (player.getStatistic(Statistic.valueOf(stat.toUpperCase()), Objects.requireNonNull(Material.getMaterial(type.toUpperCase()))));
            } catch (IllegalArgumentException | NullPointerException ignored) {
                try {
                    // Any failure here, including an unknown EntityType name, logs the statistic
                    // and the raw config line, and the entry counts as unmet.
                    playerHas = (player.getStatistic(Statistic.valueOf(stat.toUpperCase()), Objects.requireNonNull(EntityType.valueOf(type.toUpperCase()))));
                } catch (Exception ignore) {
                    Bukkit.getServer().getLogger().log(Level.SEVERE, "Stat " + stat + " is not valid. Please check the configurations.");
                    Bukkit.getServer().getLogger().log(Level.SEVERE, "Config line: " + splitter);

                    return false;
                }

            }

            hasStat = checkPlayerHas(worldLore, required, playerHas, has, hasNot);

            return hasStat;
        }
        catch (NullPointerException d)
        {
            d.printStackTrace();
            player.sendMessage(ChatColor.DARK_RED + "Error] BCRanks stat "  + stat + " has a wrong type. Please inform an admin so they can take action! Status " + d.getClass());
            return false;
        }
    }
    /**
     * required arrives in ticks, and both displays divide by 20 to show seconds; the current value
     * is read again from PLAY_ONE_MINUTE rather than taken from playerHas.
     */
    private void checkPlayerHasTime(Player player, List<String> worldLore, int required, int playerHas, String has, String hasNot)
    {
        if (playerHas >= required)
        {
            if(!bc.hideCompleteSingle)
                worldLore.add(has.replace("%s", this.getTime(player.getStatistic(Statistic.PLAY_ONE_MINUTE) / 20)));
        }
        else
        {
            worldLore.add((hasNot.replace("%s", this.getTime(required / 20))).replace("%current%", this.getTime(player.getStatistic(Statistic.PLAY_ONE_MINUTE) / 20)));
        }
    }

    /**
     * For example, 90061 seconds gives 1 day, 1 hour, 1 minute and 1 second. Zero units are
     * skipped. 0 seconds gives 0 and the seconds text.
     */
    public String getTime(long seconds) {
        int day = (int) TimeUnit.SECONDS.toDays(seconds);
        long hours = TimeUnit.SECONDS.toHours(seconds) -
                TimeUnit.DAYS.toHours(day);
        long minute = TimeUnit.SECONDS.toMinutes(seconds) -
                TimeUnit.DAYS.toMinutes(day) -
                TimeUnit.HOURS.toMinutes(hours);
        long second = TimeUnit.SECONDS.toSeconds(seconds) -
                TimeUnit.DAYS.toSeconds(day) -
                TimeUnit.HOURS.toSeconds(hours) -
                TimeUnit.MINUTES.toSeconds(minute);

        // null marks that no unit has been written yet, so the first non-zero unit starts the
        // string and each later one is appended to it.
        String format = null;

        if (day != 0) {
            format = day + getFormat("days");
        }

        if (hours != 0) {
            if (format == null)
                format = hours + getFormat("hours");
            else
                format += hours + getFormat("hours");
        }
        if (minute != 0) {
            if (format == null)
                format = minute + getFormat("minutes");
            else
                format += minute + getFormat("minutes");
        }
        if (second != 0) {
            if (format == null)
                format = second + getFormat("seconds");
            else
                format += second + getFormat("seconds");
        }
        if (format == null)
            format = 0 + getFormat("seconds");
        return format;
    }

    /**
     * Unknown units return null; getTime only passes the four names handled here.
     */
    private String getFormat(String time) {
        switch (time.toLowerCase())
        {
            case "days":
                return bc.day;
            case "hours":
                return bc.hour;
            case "minutes":
                return bc.minute;
            case "seconds":
                return bc.seconds;
        }
        return null;
    }


    private boolean checkPlayerHas(List<String> worldLore, int required, int playerHas, String h1, String h2)
    {
        // As in the plain and time branches, the met line is left out when hideCompleteSingle is
        // set.
        if (playerHas >= required)
        {
            if(!bc.hideCompleteSingle)
                worldLore.add(h1.replace("%s", playerHas > 999 ? bc.getUtil().coolFormat(playerHas, 0) : String.valueOf(playerHas)));
            return true;
        }
        else
        {
            worldLore.add((h2.replace("%s", required > 999 ? bc.getUtil().coolFormat(required, 0) : String.valueOf(required))).replace("%current%", playerHas > 999 ? bc.getUtil().coolFormat(playerHas, 9) : String.valueOf(playerHas)));
            return false;
        }
    }

    private boolean hasRequirement(int required, int playerHas)
    {
        return playerHas >= required;
    }
}
