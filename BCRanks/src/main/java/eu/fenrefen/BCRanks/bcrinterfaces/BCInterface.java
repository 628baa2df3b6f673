package eu.fenrefen.BCRanks.bcrinterfaces;

import eu.fenrefen.BCRanks.BCRanksFree;

import org.bukkit.entity.Player;

/**
 * Mixin that gives implementers the shared plugin instance and shortcuts to its getSection
 * overloads.
 */
public interface BCInterface {
    /**
     * Interface fields are static and final, so this takes whatever getInstance returns when the
     * interface is first initialized. Implementers such as Utils trigger that, because the
     * interface declares default methods. It must already be non-null by then and never changes
     * afterwards.
     */
    BCRanksFree bc = BCRanksFree.getInstance();

    /**
     * Basic section to get from converter
     *
     * @param p player for PAPI placeholders
     * @param doneOrNot Done completed or not_done
     * @param text Section name
     * @return String
     */
    default String getSection(Player p, String doneOrNot, String text){
        return bc.getSection(p, doneOrNot, text);
    }

    /**
     * Basic section to get from converter
     *
     * @param p player for PAPI placeholders
     * @param doneOrNot Done completed or not_done
     * @param text Section name
     * @param value Anything to add after text in list
     * @return String
     */
    default String getSection(Player p, String doneOrNot, String text, String value){
        return bc.getSection(p, doneOrNot, text, value);
    }
    /**
     * Basic section to get from converter
     *
     * @param p player for PAPI placeholders
     * @param doneOrNot Done completed or not_done
     * @param text Section name
     * @param section more config sections in path (Allows 1)
     * @param value Anything to add after text in list
     * @return String
     */
    default String getSection(Player p, String doneOrNot, String text, String section, String value){
        return bc.getSection(p, doneOrNot, text, section, value);
    }

    /**
     * Basic section to get from converter
     *
     * @param p player for PAPI placeholders
     * @param doneOrNot Done completed or not_done
     * @param text Section name
     * @param section more config sections in path (Allows 2)
     * @param value Anything to add after text in list
     * @param value2 Anything to add after text in list(allows more then 1)
     * @return String
     */
    default String getSection(Player p, String doneOrNot, String text, String section, String value, String value2){
        return bc.getSection(p, doneOrNot, text, section, value, value2);
    }


}
