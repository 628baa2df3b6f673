/* Stand-in for the Minecraft server (Spigot 1.16.3 API), written from the plug-in's calls. */
package org.bukkit.configuration;

import java.util.Set;

public interface ConfigurationSection {
    /**
     * The section's keys in file order; deep adds the dotted paths below them.
     */
    Set<String> getKeys(boolean deep);
}
