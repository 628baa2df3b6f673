/*
 * Wraps one player and exposes readings of their state, plus helpers that check those readings
 * against threshold strings. The numeric compare methods parse the threshold and pass when the
 * player's value is greater than or equal to it. An unparsable threshold throws
 * NumberFormatException to the caller. Advancement checks scan the server's advancements for a
 * matching key and report whether the player has completed it.
 */
package eu.fenrefen.BCRanks.RankSystem;

import eu.fenrefen.BCRanks.Global.BCInterface;

import java.util.Iterator;

import org.bukkit.Bukkit;
import org.bukkit.WeatherType;
import org.bukkit.advancement.Advancement;
import org.bukkit.advancement.AdvancementProgress;
import org.bukkit.entity.Player;

public class PlayerStatistics implements BCInterface {
    private Player user;
    public PlayerStatistics(Player user) {
        this.user = user;
    }


    /**
     * A NullPointerException during the lookup is printed and counted as not completed.
     */
    public boolean getPlayerAdvancement(String advancement) {
        try {
            return hasAdvancement(advancement);
        } catch (NullPointerException e) {
            e.printStackTrace();
            return false;
        }
    }
    /**
     * Case-sensitive, and throws if value is null.
     */
    public boolean compareStringExact(String value, String value1) {
        return value.equals(value1);
    }
    public boolean compareFloat(float v, String v1) {
        return v >= Float.parseFloat(v1);
    }
    /**
     * A null v fails with NullPointerException when unboxed.
     */
    public boolean compareLong(Long v, String v1) {
        return v >= Long.parseLong(v1);
    }
    public boolean compareInt(int value, String value1) {
        return value >= Integer.parseInt(value1);
    }


    /**
     * An unknown key returns false instead of failing.
     */
    private boolean hasAdvancement(String advancement) {
        Advancement a = getAD(advancement);
        if (a == null) return false;
        AdvancementProgress progress = user.getAdvancementProgress(a);
        return progress.isDone();
    }
    // Looks up an advancement by its key; ';' in the name stands for ':'
    private Advancement getAD(String name) {
        // Linear scan over every registered advancement on each call; e.g.
        // "minecraft;story/mine_stone" matches the key "minecraft:story/mine_stone".
        Iterator<Advancement> iterator = Bukkit.getServer().advancementIterator();
        while (iterator.hasNext()) {
            Advancement a = iterator.next();
            if (a.getKey().toString().equals(name.replace(";", ":"))) {
                return a;
            }
        }
        return null;
    }





    public String getWorld() {
        return user.getWorld().getName();
    }


    public int getFood() {
        return user.getFoodLevel();
    }
    public int getHealth() {
        // Health is a double and the cast truncates it, so 19.5 becomes 19.
        return (int) user.getHealth();
    }
    public int getExpLevel() {
        return user.getLevel();
    }
    /**
     * Returns saturation, not the food level that getFood returns.
     */
    public float getHunger() {
        return user.getSaturation();
    }
    public long getTime() {
        return user.getPlayerTime();
    }
    public WeatherType getWeather() {
        return user.getPlayerWeather();
    }
    public float getWalkSpeed() {
        return user.getWalkSpeed();
    }
}
