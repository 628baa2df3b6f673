/*
 * Gives implementing classes the plugin instance as bc and passes each getSection overload on to
 * the matching BCRanksFree method.
 */
package eu.fenrefen.BCRanks.Global;

import eu.fenrefen.BCRanks.BCRanksFree;

import org.bukkit.entity.Player;

public interface BCInterface {
    /**
     * Interface fields are implicitly static final, so this is read once, when the interface is
     * initialised; the plugin instance must exist by then, or bc stays null for every implementer.
     */
    BCRanksFree bc = BCRanksFree.getInstance();

    default String getSection(Player p, String doneOrNot, String text) {
        return bc.getSection(p, doneOrNot, text);
    }
    default String getSection(Player p, String doneOrNot, String text, String value) {
        return bc.getSection(p, doneOrNot, text, value);
    }

    default String getSection(Player p, String doneOrNot, String text, String section, String value) {
        return bc.getSection(p, doneOrNot, text, section, value);
    }
    default String getSection(Player p, String doneOrNot, String text, String section, String value, String value2) {
        return bc.getSection(p, doneOrNot, text, section, value, value2);
    }

}
