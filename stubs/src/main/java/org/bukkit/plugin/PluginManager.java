/* Stand-in for the Minecraft server (Spigot 1.16.3 API), written from the plug-in's calls. */
package org.bukkit.plugin;

import org.bukkit.event.Listener;

public interface PluginManager {
    /**
     * Each method of the listener marked EventHandler is called with every event of its
     * parameter's type while the plug-in is enabled.
     */
    void registerEvents(Listener listener, Plugin plugin);

    void disablePlugin(Plugin plugin);

    /**
     * The loaded plug-in of that name, or null.
     */
    Plugin getPlugin(String name);

    boolean isPluginEnabled(String name);
}
