/*
 * Routes clicks in the plugin's two menus. The open view's title is compared, ignoring case, with
 * the configured tier and rank titles after each passes through bc.Color. A match cancels the
 * click and hands the clicked item to that menu's handler.
 */
package eu.fenrefen.BCRanks.bcrutilities.Listeners;

import eu.fenrefen.BCRanks.bcrgui.RankGuiHandling;
import eu.fenrefen.BCRanks.bcrgui.TierGuiHandling;
import eu.fenrefen.BCRanks.bcrinterfaces.BCInterface;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class GuiListener implements Listener, BCInterface {

    @EventHandler
    public void onGuiInteraction(InventoryClickEvent e) {
        ItemStack item = e.getCurrentItem();
        Player player = (Player) e.getWhoClicked();
        // Clicks on empty slots carry no item and are dropped before any title check.
        if(item == null) return;
        if(e.getView().getTitle().equalsIgnoreCase(bc.Color(bc.getMainConfig().tierGuiTitle))) {
            e.setCancelled(true);
            new TierGuiHandling().handleClick(player, item);
        } else if (e.getView().getTitle().equalsIgnoreCase(bc.Color(bc.getMainConfig().tierRankTitle))) {
            e.setCancelled(true);
            new RankGuiHandling().handleClick(player, item);
        }
    }

}
