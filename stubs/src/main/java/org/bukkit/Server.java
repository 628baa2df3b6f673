/* Stand-in for the Minecraft server (Spigot 1.16.3 API), written from the plug-in's calls. */
package org.bukkit;

import java.util.Collection;
import java.util.Iterator;

import org.bukkit.advancement.Advancement;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;

public interface Server {
    String getVersion();

    PluginManager getPluginManager();

    Iterator<Advancement> advancementIterator();

    Inventory createInventory(InventoryHolder owner, int size, String title);

    Collection<? extends Player> getOnlinePlayers();

    /**
     * Runs a plug-in's command, or else prints the command line; false when no plug-in handled it.
     */
    boolean dispatchCommand(CommandSender sender, String commandLine);

    ConsoleCommandSender getConsoleSender();
}
