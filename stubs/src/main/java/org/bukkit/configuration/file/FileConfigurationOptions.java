/* Stand-in for the Minecraft server (Spigot 1.16.3 API), written from the plug-in's calls. */
package org.bukkit.configuration.file;

public class FileConfigurationOptions {
    private boolean copyDefaults;

    /**
     * Whether saving writes the defaults too; nothing sets it, so it stays false.
     */
    public boolean copyDefaults() {
        return copyDefaults;
    }
}
