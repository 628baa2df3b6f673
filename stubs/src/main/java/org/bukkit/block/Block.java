/* Stand-in for the Minecraft server (Spigot 1.16.3 API), written from the plug-in's calls. */
package org.bukkit.block;

/**
 * A block in a world; the stand-in keeps no world, so a block carries nothing.
 */
public interface Block {
}
