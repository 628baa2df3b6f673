/* Stand-in for the Minecraft server (Spigot 1.16.3 API), written from the plug-in's calls. */
package org.bukkit;

/**
 * The materials that the bundled Tiers.yml, the tests and the console use.
 */
public enum Material {
    BARRIER,
    DIAMOND,
    FEATHER,
    GOLDEN_APPLE,
    IRON_SWORD,
    OAK_SAPLING,
    STONE,
    STONE_PICKAXE,
    WOODEN_PICKAXE;

    /**
     * The material with exactly this name, or null.
     */
    public static Material getMaterial(String name) {
        for (Material material : values()) {
            if (material.name().equals(name)) {
                return material;
            }
        }
        return null;
    }
}
