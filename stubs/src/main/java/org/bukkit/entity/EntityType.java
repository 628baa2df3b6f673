/* Stand-in for the Minecraft server (Spigot 1.16.3 API), written from the plug-in's calls. */
package org.bukkit.entity;

public enum EntityType {
    COW,
    CREEPER,
    PLAYER,
    SKELETON,
    ZOMBIE
}
