/* Stand-in for the Minecraft server (Spigot 1.16.3 API), written from the plug-in's calls. */
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.Statistic;
import org.bukkit.WeatherType;
import org.bukkit.World;
import org.bukkit.advancement.Advancement;
import org.bukkit.advancement.AdvancementProgress;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public interface Player extends HumanEntity, CommandSender {
    UUID getUniqueId();

    boolean isOp();

    InventoryView openInventory(Inventory inventory);

    void closeInventory();

    AdvancementProgress getAdvancementProgress(Advancement advancement);

    /**
     * @throws IllegalArgumentException when the statistic is counted per material or entity type
     */
    int getStatistic(Statistic statistic);

    /**
     * @throws IllegalArgumentException when the statistic is not counted per block or item
     */
    int getStatistic(Statistic statistic, Material material);

    /**
     * @throws IllegalArgumentException when the statistic is not counted per entity type
     */
    int getStatistic(Statistic statistic, EntityType entityType);

    int getFoodLevel();

    float getSaturation();

    int getLevel();

    int getTotalExperience();

    double getHealth();

    long getPlayerTime();

    /**
     * Null until the player's own weather is set.
     */
    WeatherType getPlayerWeather();

    float getWalkSpeed();

    World getWorld();
}
