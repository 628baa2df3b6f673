package eu.fenrefen.BCRanks.Global;

import eu.fenrefen.BCRanks.BCRanksFree;

import org.bukkit.entity.Player;

public interface BCInterface {
    /**
     * Interface fields are set once, when the interface is initialised. Because it declares
     * default methods, that happens when an implementing class is first initialised, so a null
     * instance at that moment stays null.
     */
    BCRanksFree bc = BCRanksFree.getInstance();

    default String getSection(Player p, String DoOrNot, String text) {
        return bc.getSection(p, DoOrNot, text);
    }
    default String getSection(Player p, String DoOrNot, String text, String value) {
        return bc.getSection(p, DoOrNot, text, value);
    }

    default String getSection(Player p, String donedOrNot, String text, String str, String value) {
        return bc.getSection(p, donedOrNot, text, str, value);
    }
    default String getSection(Player p, String DoneOrNot, String text, String str, String v, String v2) {
        return bc.getSection(p, DoneOrNot, text, str, v, v2);
    }

}
