/*
 * Handles the plugin command for players. With no arguments it opens the rank Gui. reload re-reads
 * and saves the config, settings and message files, then rebuilds the systems. setitem stores the
 * item held in the main hand as a display stack in the settings.
 */
package eu.fenrefen.BCRanks.Global.Commands;

import eu.fenrefen.BCRanks.Global.BCInterface;
import eu.fenrefen.BCRanks.RankSystem.Gui.Gui;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class GeneralCommand implements CommandExecutor, BCInterface {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Senders that are not players are ignored; returning true keeps Bukkit from showing the
        // usage message.
        if (!(sender instanceof Player)) return true;
        Player player = (Player) sender;
        if (args.length < 1) {
            new Gui().openGui(player);
            return true;
        }
        // Unknown subcommands and missing permissions end silently with true.
        switch (args[0]) {
            case "reload":
                if (!sender.hasPermission("bcranks.reload")) return true;
                bc.reloadConfig();
                bc.saveConfig();
                bc.reloadSettings();
                bc.saveSettingsConfig();
                bc.reloadMessages();
                bc.saveMsgs();
                bc.reloadSystems();
                bc.sendMessage(player, "reload");
                break;
            case "setitem":
                if (!sender.hasPermission("bcranks.setitem")) return true;
                // A missing second argument is treated as placeholder, and any value other than
                // custom also reaches the default branch.
                switch (args.length > 1 ? args[1] : "placeholder") {
                    case "custom":
                        ItemStack stack = player.getInventory().getItemInMainHand();
                        // The main-hand stack is stored as a serialized ItemStack; an empty hand
                        // stores an air stack.
                        bc.getSettings().set("PlaceHolder-Stack.custom-item", stack);
                        bc.saveSettingsConfig();
                        bc.sendMessage(player, "display-item-set", "custom");
                        return true;
                    case "placeholder": default:
                        stack = player.getInventory().getItemInMainHand();
                        player.sendMessage("You're holding " + stack);
                        bc.getSettings().set("PlaceHolder-Stack.display-item", stack);
                        bc.saveSettingsConfig();
                        bc.sendMessage(player, "display-item-set");
                        return true;
                }
        }


        return true;
    }
}
