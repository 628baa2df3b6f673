/*
 * Builds and opens a per-player inventory that shows every rank as an item. openGui fills the
 * inventory with glass panes, then for each rank clones either the locked or the normal item
 * template and sets its display name. Its lore is built in order from player stats, world stats,
 * advancements and reward lines, or is a single locked message when the player lacks the rank's
 * permission. The finished inventory is stored in plugin.rankInventory under the player's UUID
 * before it is opened.
 */
package eu.fenrefen.BCRanks.RankSystem.Gui;

import eu.fenrefen.BCRanks.BCRanksFree;
import eu.fenrefen.BCRanks.Global.Utils;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Gui {

    private BCRanksFree plugin = BCRanksFree.getInstance();

    private Utils util = Utils.getInstance();

    public void openGui(Player player)
    {
        // Size and title come from plugin settings; the null holder means the inventory belongs to
        // no block or entity.
        Inventory inventory = Bukkit.createInventory(null, plugin.inventSize, plugin.Color(plugin.customName));

        // Panes go in first so that the rank items placed afterwards overwrite them in their
        // slots.
        util.setGlassPane(inventory);

        for(String rank : plugin.getRankSystem().getRanks()) {
            ItemStack clone;

            if(!plugin.getRankSystem().hasPermission(player, rank))
            {
                // Cloning keeps the rank system's shared template items unchanged when the name
                // and lore are set below.
                clone = plugin.getRankSystem().getItemNoPermission(rank).clone();
            }
            else
            {
               clone = plugin.getRankSystem().getItem(rank).clone();
            }

            ItemMeta metaClone;

            if (clone.hasItemMeta())
                metaClone = clone.getItemMeta().clone();
            else
                metaClone = clone.getItemMeta();

            metaClone.setDisplayName(Color(plugin.getRankSystem().getDisplayName(rank)));

            List<String > lore = new ArrayList<>();

            if(plugin.getRankSystem().hasPermission(player, rank))
            {
                if(plugin.getRankSystem().useStats(rank))
                {
                    List<String> statsLore = plugin.getPlayerHook().getStatsLore(rank, player, plugin.getRankSystem().statTypes(rank));

                    for (String s : statsLore)
                        lore.add(Color(s));
                }

                if(plugin.getRankSystem().useWorldStats(rank))
                {
                    // Besides returning lore, this call stores whether the player meets all world
                    // requirements for the rank, so opening the GUI refreshes that state.
                    List<String> worldStatsLore = plugin.getWorldStatsHook().getWorldStatsLore(rank, player, plugin.getRankSystem().getWorldStats(rank));

                    for (String s : worldStatsLore)
                        lore.add(Color(s));
                }

                // A NullPointerException from the advancement section is printed and skipped,
                // leaving the rank's other lore in place.
                try {
                    if(plugin.getRankSystem().useAdvancements(rank))
                    {
                        List<String> adList = plugin.getAdvancementHook().getAdLore(rank, player, plugin.getRankSystem().getAds(rank));
                        for (String s : adList)
                            lore.add(Color(s));
                    }
                }catch (NullPointerException e)
                {
                    e.printStackTrace();
                }

                for(String s : plugin.getRankSystem().getRewardLore(rank))
                {
                    lore.add(Color(s));
                }

            } else {
                lore.add(Color("&4Complete all previous tasks to gain access"));
            }
            metaClone.setLore(lore);

            clone.setItemMeta(metaClone);

            // If two ranks share a slot, the later one in getRanks order replaces the earlier one.
            inventory.setItem(plugin.getRankSystem().getSlot(rank), clone);
        }

        plugin.rankInventory.put(player.getUniqueId(), inventory);
        player.openInventory(inventory);
    }

    /**
     * Turns & colour codes into Minecraft colour codes, so &4 becomes dark red.
     */
    private String Color(String displayName) {
        return ChatColor.translateAlternateColorCodes('&', displayName);
    }
}
