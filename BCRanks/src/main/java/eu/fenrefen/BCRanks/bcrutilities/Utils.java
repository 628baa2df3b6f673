package eu.fenrefen.BCRanks.bcrutilities;

import eu.fenrefen.BCRanks.bcrinterfaces.BCInterface;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class Utils implements BCInterface {

    private static Utils instance;
    private char[] suffixes;

    /**
     * Each construction replaces the static instance; getInstance returns null until one exists.
     */
    public Utils(){
        instance = this;
        suffixes = new char[]{'K','M','B','T'};
    }

    public static Utils getInstance(){
        return instance;
    }


    public boolean compareStringExact(String string, String from){
        return string.equals(from);
    }

    /**
     * All compare methods return number >= compare, and throw NumberFormatException if compare is
     * not numeric.
     */
    public boolean compareFloat(float number, String compare){
        return number >= Float.parseFloat(compare);
    }

    public boolean compareLong(Long number, String compare){
        return number >= Long.parseLong(compare);
    }


    public boolean compareInt(int number, String compare){
        return number >= Integer.parseInt(compare);
    }

    /**
     *
     * @param n number to converter
     * @param iteraction start at 0
     * @return converted string
     */
    public String coolFormat(double n, int iteraction) {
        // Divides by 1000 on each level. Example: 1500 gives 1.5, shown as "1.5K". 12300 gives
        // 12.3, which is above 9.99 and truncated to "12K". 2500000 gives 2500, which recurses to
        // "2.5M". Past 'T' the suffix index goes out of bounds.
        double d = (n / 100) / 10.0;
        boolean isRound = (d * 10) % 10 == 0;
        // The cast binds before the arithmetic, so the value shown is just (int) d.
        return d < 1000 ? (d > 99.9 || isRound || (!isRound && d > 9.99) ? (int) d * 10 / 10 : d + "") + "" + suffixes[iteraction] : coolFormat(d, iteraction + 1);
    }

    /**
     * Gets commands from list of strings and performs them with placeholders
     *
     * @param commands Commands to perform.
     * @param player player running command
     * @param rankName Name to use for ranks
     * @param tierName Name to use for Tiers
     */
    public void performCommands(List<String> commands, Player player, String rankName, String tierName){
        // Commands run as the console. Literal substitution happens first, so the substituted
        // names also pass through placeholder translation and colouring. A null rankName or
        // tierName throws.
        for (String command : commands) {
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), bc.Color(bc.translatePlaceholder(player, command
                    .replace("%name%", player.getName())
                    .replace("%rank%", rankName)
                    .replace("%tier%", tierName))));
        }
    }


}
