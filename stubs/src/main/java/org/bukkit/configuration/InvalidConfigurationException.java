/* Stand-in for the Minecraft server (Spigot 1.16.3 API), written from the plug-in's calls. */
package org.bukkit.configuration;

public class InvalidConfigurationException extends Exception {
    public InvalidConfigurationException(String message, Throwable cause) {
        super(message, cause);
    }
}
