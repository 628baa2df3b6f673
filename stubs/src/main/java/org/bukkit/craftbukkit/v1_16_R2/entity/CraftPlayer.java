/* Stand-in for the Minecraft server (Spigot 1.16.3 API), written from the plug-in's calls. */
package org.bukkit.craftbukkit.v1_16_R2.entity;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.Statistic;
import org.bukkit.WeatherType;
import org.bukkit.World;
import org.bukkit.advancement.Advancement;
import org.bukkit.advancement.AdvancementProgress;
import org.bukkit.craftbukkit.v1_16_R2.inventory.CraftInventory;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * A player played from the console: what the player is told or shown is printed as
 * "[name] ...". The id is the offline-mode id of the name, so it is the same at every join.
 */
public class CraftPlayer implements Player {
    private final String name;
    private final UUID id;
    private final Set<String> permissions = new HashSet<>();
    private final Map<String, Integer> statistics = new HashMap<>();
    private final Set<String> advancements = new HashSet<>();
    private int foodLevel = 20;
    private int level;
    private int totalExperience;
    private double health = 20;
    private long playerTime;
    private WeatherType weather;
    private float walkSpeed = 0.2f;
    private String world = "world";
    private InventoryView view;

    public CraftPlayer(String name) {
        this.name = name;
        this.id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public UUID getUniqueId() {
        return id;
    }

    @Override
    public void sendMessage(String message) {
        System.out.println("[" + name + "] " + message);
    }

    @Override
    public boolean hasPermission(String node) {
        // Only nodes given through addPermission count in this stub; Spigot also grants a node by
        // its declared default, such as to operators.
        return permissions.contains(node);
    }

    public void addPermission(String node) {
        permissions.add(node);
    }

    @Override
    public boolean isOp() {
        // Always false in this stub, where Spigot reports whether the player is a server operator.
        return false;
    }

    /**
     * Prints the title, then each filled slot: its number, material and name, and its lore lines.
     */
    @Override
    public InventoryView openInventory(Inventory inventory) {
        view = new InventoryView(inventory, ((CraftInventory) inventory).getTitle());
        System.out.println("[" + name + "] opens " + view.getTitle() + " (" + inventory.getSize() + " slots)");
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            ItemStack item = inventory.getItem(slot);
            if (item != null) {
                ItemMeta meta = item.getItemMeta();
                System.out.println("  " + slot + ": " + item.getType() + (meta.getDisplayName() == null ? "" : " " + meta.getDisplayName()));
                if (meta.getLore() != null) {
                    for (String line : meta.getLore()) {
                        System.out.println("      " + line);
                    }
                }
            }
        }
        return view;
    }

    /**
     * The inventory the player has open, or null.
     */
    public InventoryView getOpenView() {
        return view;
    }

    @Override
    public void closeInventory() {
        if (view != null) {
            System.out.println("[" + name + "] closes " + view.getTitle());
            view = null;
        }
    }

    public void completeAdvancement(String key) {
        advancements.add(key);
    }

    @Override
    public AdvancementProgress getAdvancementProgress(Advancement advancement) {
        String key = advancement.getKey().toString();
        return () -> advancements.contains(key);
    }

    /**
     * Sets a statistic: key is its name, or its name and a material or entity type as
     * "MINE_BLOCK:STONE".
     */
    public void setStatistic(String key, int value) {
        statistics.put(key, value);
    }

    @Override
    public int getStatistic(Statistic statistic) {
        if (statistic.getType() != Statistic.Type.UNTYPED) {
            throw new IllegalArgumentException(statistic + " needs a material or an entity type");
        }
        return statistics.getOrDefault(statistic.name(), 0);
    }

    @Override
    public int getStatistic(Statistic statistic, Material material) {
        if (statistic.getType() != Statistic.Type.BLOCK && statistic.getType() != Statistic.Type.ITEM) {
            throw new IllegalArgumentException(statistic + " is not counted per material");
        }
        return statistics.getOrDefault(statistic + ":" + material, 0);
    }

    @Override
    public int getStatistic(Statistic statistic, EntityType entityType) {
        if (statistic.getType() != Statistic.Type.ENTITY) {
            throw new IllegalArgumentException(statistic + " is not counted per entity type");
        }
        return statistics.getOrDefault(statistic + ":" + entityType, 0);
    }

    /**
     * Sets food, level, exp, health, time, walkspeed, weather or world from the console.
     */
    public void set(String what, String value) {
        switch (what) {
            case "food":
                foodLevel = Integer.parseInt(value);
                break;
            case "level":
                level = Integer.parseInt(value);
                break;
            case "exp":
                totalExperience = Integer.parseInt(value);
                break;
            case "health":
                health = Double.parseDouble(value);
                break;
            case "time":
                playerTime = Long.parseLong(value);
                break;
            case "walkspeed":
                walkSpeed = Float.parseFloat(value);
                break;
            case "weather":
                weather = WeatherType.valueOf(value);
                break;
            case "world":
                world = value;
                break;
            default:
                throw new IllegalArgumentException("No player value " + what);
        }
    }

    @Override
    public int getFoodLevel() {
        return foodLevel;
    }

    /**
     * Not set from the console: the value a player has after joining.
     */
    @Override
    public float getSaturation() {
        // A fixed value in this stub; Spigot returns the player's current saturation, which
        // changes as the player eats and gets hungry.
        return 5;
    }

    @Override
    public int getLevel() {
        return level;
    }

    @Override
    public int getTotalExperience() {
        return totalExperience;
    }

    @Override
    public double getHealth() {
        return health;
    }

    @Override
    public long getPlayerTime() {
        // Only the console value here, 0 until set; Spigot adds the world's time unless the
        // player's time is fixed.
        return playerTime;
    }

    @Override
    public WeatherType getPlayerWeather() {
        return weather;
    }

    @Override
    public float getWalkSpeed() {
        return walkSpeed;
    }

    @Override
    public World getWorld() {
        String worldName = world;
        return () -> worldName;
    }
}
