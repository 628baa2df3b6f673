/* Stand-in for the Minecraft server (Spigot 1.16.3 API), written from the plug-in's calls. */
package org.bukkit;

/**
 * Player statistics; a typed statistic is counted per block, item or entity type.
 */
public enum Statistic {
    DEATHS,
    JUMP,
    MOB_KILLS,
    PLAY_ONE_MINUTE,
    TIME_SINCE_DEATH,
    TIME_SINCE_REST,
    MINE_BLOCK(Type.BLOCK),
    USE_ITEM(Type.ITEM),
    KILL_ENTITY(Type.ENTITY),
    ENTITY_KILLED_BY(Type.ENTITY);

    private final Type type;

    Statistic() {
        this(Type.UNTYPED);
    }

    Statistic(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }

    public enum Type {
        UNTYPED,
        ITEM,
        BLOCK,
        ENTITY
    }
}
