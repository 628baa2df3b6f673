/*
 * Checks whether a player has completed one advancement named in a semicolon-separated spec, and
 * appends a lore line if not. The constructor does all the work, and hasStats() reports the result
 * afterwards.
 */
package eu.fenrefen.BCRanks.ranks.Hooks;

import eu.fenrefen.BCRanks.bcrinterfaces.BCInterface;

import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.advancement.Advancement;
import org.bukkit.advancement.AdvancementProgress;
import org.bukkit.entity.Player;

public class AdvancementsHook implements BCInterface {

    private boolean hasStats;
    private Player player;
    public AdvancementsHook(Player player, List<String> lore, String preSplit) {
        this.player = player;
        // Field 1 is the advancement key, matched against each key's namespace:key string. Field 3
        // is the lore text added when the advancement is missing.
        String[] split = preSplit.split(";");
        hasStats = getPlayerAdvancement(split[1]);
        if(!hasStats) lore.add(bc.translatePlaceholder(player, split[3]));
    }

    private boolean getPlayerAdvancement(String advancement) {
        try {
            return hasAdvancement(advancement);
        } catch (NullPointerException e) {
            bc.getLogger().log(Level.SEVERE,"There was an issue resolving an advancement.");
            bc.getLogger().log(Level.SEVERE,"Advancement to check: " + advancement);
            return false;
        }
    }

    private boolean hasAdvancement(String advancement) {
        Advancement a = getAd(advancement);
        // An unknown key counts as not completed rather than failing.
        if(a == null) return false;
        AdvancementProgress progress = player.getAdvancementProgress(a);
        return progress.isDone();
    }

    public Advancement getAd(String advancement) {
        // Scans every registered advancement and returns null when none has the exact key string.
        for (Iterator<Advancement> it = Bukkit.getServer().advancementIterator(); it.hasNext();) {
            Advancement a = it.next();
            if (a.getKey().toString().equals(advancement)) {
                return a;
            }
        }
        return null;
    }

    public boolean hasStats() {
        return hasStats;
    }
}
