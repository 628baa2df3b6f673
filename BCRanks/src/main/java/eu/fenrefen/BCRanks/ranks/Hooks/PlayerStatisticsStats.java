/*
 * Evaluates one vanilla statistic requirement from a semicolon-separated spec, appends a met or
 * unmet lore line, and leaves the outcome in hasStats. The constructor tries three readings in
 * order: tick-based time statistics, then plain untyped statistics, then, if that throws,
 * statistics qualified by a material or else an entity type. In the lore text, %s receives the
 * required value and %current% the player's value, with times formatted by getTime.
 */
package eu.fenrefen.BCRanks.ranks.Hooks;

import eu.fenrefen.BCRanks.bcrinterfaces.BCInterface;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.bukkit.Material;
import org.bukkit.Statistic;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;

public class PlayerStatisticsStats implements BCInterface {

    private boolean hasStats;
    private Player player;
    private List<String> lore;

    public boolean hasStats() {
        return hasStats;
    }

    public PlayerStatisticsStats(Player player, List<String> lore, String s) {
        this.player = player;
        this.lore = lore;
        String[] split = s.split(";");
        // Field 2 is parsed before the try, so a non-numeric value throws out of the constructor
        // instead of reaching the fallback.
        int required = Integer.parseInt(split[2]);
        try {
            // For time and untyped statistics, fields 3 and 4 are the met and unmet texts.
            // Bukkit's getStatistic(Statistic) throws for a statistic that needs a qualifier,
            // which sends control to getOtherStats. There, field 3 is the material or entity name,
            // and fields 4 and 5 are the texts.
            if(isTimed(split[1], split[2], split[3], split[4])) return;
            getStat(split[1], required, split[3], split[4]);
        } catch (Exception ignored) {
            getOtherStats(split[1], required, split[3], split[4], split[5]);
        }

    }

    private void getOtherStats(String stat, int required, String type, String has, String hasNot) {
        try {
            // Material.getMaterial returns null for an unknown name, so requireNonNull throws and
            // the entity-type reading below is tried. An unknown entity name then throws out of
            // the constructor.
            int playerHas = player.getStatistic(Statistic.valueOf(stat.toUpperCase()), Objects.requireNonNull(Material.getMaterial(type.toUpperCase())));
            createLore(hasStats = playerHas >= required, playerHas, required, has, hasNot);
        } catch (Exception ignore) {
           int playerHas = player.getStatistic(Statistic.valueOf(stat.toUpperCase()), Objects.requireNonNull(EntityType.valueOf(type.toUpperCase())));
            createLore(hasStats = playerHas >= required, playerHas, required, has, hasNot);
        }
    }

    private void getStat(String stat,  int required, String has, String hasNot) {
        int playerHas = player.getStatistic(Statistic.valueOf(stat.toUpperCase()));
        createLore(hasStats = playerHas >= required, playerHas, required, has, hasNot);
    }

    private void createLore(boolean b, int playerHas, int required, String has, String hasNot) {
        if(b) {
            // The met text only receives the required value; %current% is filled in the unmet text
            // alone.
            lore.add(bc.translatePlaceholder(player, has.replace("%s", String.valueOf(required))));
            return;
        }
        lore.add(bc.translatePlaceholder(player, hasNot.replace("%s", String.valueOf(required)).replace("%current%", String.valueOf(playerHas))));
    }

    private boolean isTimed(String s, String required, String has, String hasNot) {
        if(s.equalsIgnoreCase("play_one_minute") ||
            s.equalsIgnoreCase("time_since_death") ||
            s.equalsIgnoreCase("time_since_rest")) {
            checkHasTime(s, Integer.parseInt(required), has, hasNot);
            return true;

        }
        return false;
    }

    private void checkHasTime(String stat, int required, String has, String hasNot) {
        // statistic is counted in ticks, convert to seconds
        int pHas = (player.getStatistic(Statistic.valueOf(stat.toUpperCase())) / 20);
        // Reaching the required time exactly counts as met, as with counts. For example, 72000
        // ticks is 3600 seconds, which meets a requirement of 3600.
        if(hasStats = pHas >= required) {
            lore.add(bc.translatePlaceholder(player, has.replace("%s", getTime(required))));
            return;
        }
        lore.add(bc.translatePlaceholder(player, hasNot.replace("%s", getTime(required)).replace("%current%", getTime(pHas))));
    }

    /**
     * Splits seconds into days, hours, minutes and seconds and writes only the non-zero parts,
     * each followed by its configured unit word. For example, 3725 becomes 1 plus the hour word, 2
     * plus the minute word, and 5 plus the second word. Zero yields 0 plus the seconds word.
     */
    private static String getTime(long seconds) {
        int day = (int) TimeUnit.SECONDS.toDays(seconds);
        long hours = TimeUnit.SECONDS.toHours(seconds) - TimeUnit.DAYS.toHours(day);
        long minute = TimeUnit.SECONDS.toMinutes(seconds) - TimeUnit.DAYS.toMinutes(day) - TimeUnit.HOURS.toMinutes(hours);
        long second = TimeUnit.SECONDS.toSeconds(seconds) - TimeUnit.DAYS.toSeconds(day) -TimeUnit.HOURS.toSeconds(hours) - TimeUnit.MINUTES.toSeconds(minute);

        String format = null;
        if(day != 0) format = (day + getFormat("days"));
        if(hours != 0) format = format == null ? (hours + getFormat("hours")) : format + hours + getFormat("hours");
        if(minute != 0) format = format == null ? (minute + getFormat("minutes")) : format + minute + getFormat("minutes");
        if(second != 0) format = format == null ? (second + getFormat("seconds")) : format + second + getFormat("seconds");
        if(format == null) format = 0 + getFormat("seconds");
        return format;
    }

    private static String getFormat(String time) {
        switch (time) {
            case "days": return bc.getMainConfig().day;
            case "hours": return bc.getMainConfig().hour;
            case "minutes": return bc.getMainConfig().minute;
            default: return bc.getMainConfig().seconds;
        }
    }
}
