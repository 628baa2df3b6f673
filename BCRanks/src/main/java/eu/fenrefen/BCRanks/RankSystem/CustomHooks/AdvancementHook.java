/*
 * Builds the advancement section of a rank's lore for one player and records whether every listed
 * advancement is done. Each entry is split on colons into an advancement key, a completed line and
 * an incomplete line, and the pass or fail result is stored per player UUID and rank.
 */
package eu.fenrefen.BCRanks.RankSystem.CustomHooks;

import eu.fenrefen.BCRanks.BCRanksFree;
import eu.fenrefen.BCRanks.Global.BCInterface;
import eu.fenrefen.BCRanks.RankSystem.PlayerStatistics;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

public class AdvancementHook implements BCInterface {

    private boolean allReqs = true;

    //Check advancements
    public List<String> getAdLore(String rank, Player player, List<String> ads) {
        List<String> adLore = new ArrayList<>();
        adLore.add(bc.getSection(player, "Messages", "title-section", "Advancements"));
        // Resetting is needed because the field outlives each call, so an earlier failure would
        // otherwise mark this rank unmet.
        allReqs = true;

        PlayerStatistics pstats = bc.getPlayerStatistics(player);

        for (String ad : ads) {
            //Split advancements
            String[] split = ad.split(":");
            //Check if advancement is completed
            boolean hasStats = pstats.getPlayerAdvancement(split[0]);
            //Fix one setting to false won't return it back to true
            if (allReqs)
                allReqs = hasStats;
            if (hasStats) {
                if (!bc.hideCompleteSingle)
                    adLore.add(split[1]); //Completed advancements
            } else {
                // Only this path reads split[2], so an entry like "a:b" works while done but
                // throws once incomplete.
                adLore.add(split[2]); //Not complete advancements
            }
        }

        //Set hasAd depending on whether the player meets all requirements
        if (allReqs) {
            // With hideComplete set, the per-advancement lines are replaced by the title and one
            // completed line.
            if (bc.hideComplete) {
                adLore = new ArrayList<>();
                adLore.add(bc.getSection(player, "Messages", "title-section", "Advancements"));
                adLore.add(getSection(player, "Completed", "section-complete", "Advancements"));
            }
            // An empty list leaves allReqs true, so it counts as met.
            BCRanksFree.getInstance().getRankSystem().setHasAd(player.getUniqueId(), rank, true);
        } else {
            BCRanksFree.getInstance().getRankSystem().setHasAd(player.getUniqueId(), rank, false);
        }

        return adLore;
    }
}
