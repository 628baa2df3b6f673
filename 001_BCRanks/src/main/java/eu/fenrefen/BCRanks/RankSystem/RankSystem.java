package eu.fenrefen.BCRanks.RankSystem;

import eu.fenrefen.BCRanks.BCRanksFree;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Per-rank data read from Settings.yml, plus cached per-player results. Cache keys are the UUID
 * string followed directly by the rank name.
 */
public class RankSystem {


    /**
     * Captured once at construction, so BCRanksFree.setInstance must already have run.
     */
    private BCRanksFree plugin = BCRanksFree.getInstance();
    private Map<String, Boolean> hasStats = new HashMap<>();
    private Map<String, Boolean> hasWorldStats = new HashMap<>();
    private Map<String, Boolean> hasAd = new HashMap<>();
    private List<String> ranks = new ArrayList<>();
    private Map<String, String> rankPermission = new HashMap<>();
    private Map<String, String> noBuyPermission = new HashMap<>();
    private Map<String, ItemStack> rankIcon = new HashMap<>();
    private Map<String, ItemStack> rankIconNoPerm = new HashMap<>();
    private Map<String, Integer> rankSlot = new HashMap<>();
    private Map<String, String> rankName = new HashMap<>();
    private Map<String, List<String>> worldStats = new HashMap<>();
    private Map<String, List<String>> statType = new HashMap<>();
    private Map<String, List<String>> advacementTypes = new HashMap<>();
    /**
     * ranks is appended to and never cleared, so each instance should be set up only once;
     * reloadSystems builds a new instance instead.
     */
    public void setup() {
        // Throws if the Settings.Ranks section is missing.
        ranks.addAll(plugin.getSettings().getConfigurationSection("Settings.Ranks").getKeys(false));
        for (String rank : ranks) {
            System.out.println("Rank "+rank);
            rankName.put(rank, plugin.getSettings().getString("Settings.Ranks." + rank + ".Display-Name"));
            // The icon name is upper-cased and matched against Material names, e.g. "diamond"
            // becomes DIAMOND. An unknown name or missing key throws and stops setup partway.
            rankIcon.put(rank, new ItemStack(Objects.requireNonNull(Material.getMaterial((Objects.requireNonNull(plugin.getSettings()
                    .getString("Settings.Ranks." + rank + ".Icon"))).toUpperCase()))));

            rankIconNoPerm.put(rank, new ItemStack(Objects.requireNonNull(Material.getMaterial((Objects.requireNonNull(plugin.getSettings()
                    .getString("Settings.Ranks." + rank + ".Icon-no-permission"))).toUpperCase()))));
            rankPermission.put(rank, plugin.getSettings().getString("Settings.Ranks." + rank + ".Custom-permission"));
            noBuyPermission.put(rank, plugin.getSettings().getString("Settings.Ranks." + rank + ".No-purchase-perm"));
            // A missing Slot reads as 0.
            rankSlot.put(rank, plugin.getSettings().getInt("Settings.Ranks." + rank + ".Slot"));
            // Advancement requirements load only when useAdvancements is on. Otherwise
            // useAdvancements(rank) stays false for every rank.
            if (plugin.getSettings().get("Settings.Ranks." + rank + ".Requirements.advancements") != null && plugin.useAdvancements) {
                advacementTypes.put(rank, plugin.getSettings().getStringList("Settings.Ranks." + rank + ".Requirements.advancements"));
            }
            // Player requirements load whenever the key exists, with no hook flag.
            if (plugin.getSettings().get("Settings.Ranks." + rank + ".Requirements.player") != null) {
                statType.put(rank, plugin.getSettings().getStringList("Settings.Ranks." + rank + ".Requirements.player"));
            }
            if (plugin.getSettings().get("Settings.Ranks." + rank + ".Requirements.playerStatistics") != null && plugin.playerStatisticsBoolean) {
                worldStats.put(rank, plugin.getSettings().getStringList("Settings.Ranks." + rank + ".Requirements.playerStatistics"));
            }
        }
    }

    /**
     * Check if a rank has default requirements
     *
     * @param rank to check
     */
    public boolean useStats(String rank) {
        // The getters for requirement lists return null for ranks without an entry, so check the
        // matching use* method first.
        return statType.containsKey(rank);
    }

    /**
     * Check if a rank has advancements
     *
     * @param rank to check
     */
    public boolean useAdvancements(String rank) {
        return advacementTypes.containsKey(rank);
    }

    /**
     * Check if a rank has player statistics
     *
     * @param rank to check
     */
    public boolean useWorldStats(String rank) {
        return worldStats.containsKey(rank);
    }

    /**
     * Check if a player has permission to buy rank early
     *
     * @param id   player id to check
     * @param rank to permission to check
     */
    public boolean earlyBuyPermission(Player id, String rank) {
        // This checks the same Custom-permission node as hasPermission.
        return id.hasPermission(rankPermission.get(rank));
    }

    /**
     * Check if a player has the permission that blocks buying a rank
     *
     * @param id   player id to check
     * @param rank permission to check
     */
    public boolean noBuyPermission(Player id, String rank) {
        return id.hasPermission(noBuyPermission.get(rank));
    }

    /**
     * Get an itemstack of a specific rank's item to show in an inventory
     *
     * @param rank to get itemStack from
     * @return itemstack of rank
     */
    public ItemStack getItem(String rank) {
        return rankIcon.get(rank);
    }

    /**
     * Get an itemstack of a specific rank's noPermission item to show in an inventory
     *
     * @param rank to get noPermission itemStack from
     * @return itemstack of rank
     */
    public ItemStack getItemNoPermission(String rank) {
        return rankIconNoPerm.get(rank);
    }

    /**
     * Get the slot in which the rank icon should go
     *
     * @param rank to get slot from
     * @return the slot in which the rank icon should go
     */
    public Integer getSlot(String rank) {
        return rankSlot.get(rank);
    }


    /**
     * Get a rank's displayname
     *
     * @param rank to get the displayname from
     */
    public String getDisplayName(String rank) {
        return rankName.get(rank);
    }

    /**
     * Get all ranks
     */
    public List<String> getRanks() {
        // Returns the internal list itself, so changes made by callers affect this system.
        return ranks;
    }


    /**
     * Check if a player has all world / server stats for a given rank
     *
     * @param id   player id to check
     * @param rank to check
     */
    public boolean hasWorldStats(UUID id, String rank) {
        // A player or rank that was never set counts as false. The containsKey check avoids
        // unboxing a null.
        return hasWorldStats.containsKey(id + rank) && hasWorldStats.get(id + rank);
    }

    /**
     * Check if a player has all the advancements for a given rank
     *
     * @param id   player id to check
     * @param rank to check
     */
    public boolean hasAd(UUID id, String rank) {
        return hasAd.containsKey(id + rank) && hasAd.get(id + rank);
    }

    /**
     * Check if a player has all player stats for a given rank
     *
     * @param id   player id to check
     * @param rank to check
     */
    public boolean hasStats(UUID id, String rank) {
        return hasStats.containsKey(id + rank) && hasStats.get(id + rank);
    }

    /**
     * Check if a player has permission for a given rank
     *
     * @param id   player id to check
     * @param rank to permission to check
     */
    public boolean hasPermission(Player id, String rank) {
        return id.hasPermission(rankPermission.get(rank));
    }

    /**
     * Get the reward lore for the specific rank
     *
     * @param rank the rank to get the lore from
     */
    public List<String> getRewardLore(String rank) {
        // Read from settings on every call rather than cached by setup.
        return plugin.getSettings().getStringList("Settings.Ranks." + rank + ".rewardLore");
    }

    /**
     * Get the type of stats for a given rank
     *
     * @param rank to get statsType from
     * @return a list of the stats for a given rank
     */
    public List<String> statTypes(String rank) {
        return statType.get(rank);
    }

    /**
     * Set value whether player has achieved all player stats for a given rank
     *
     * @param id    of player
     * @param rank  to set value for
     * @param value of achieved stats for a given rank
     */
    public void setHasStats(UUID id, String rank, boolean value) {
        // A later call for the same player and rank overwrites the earlier value.
        hasStats.put(id + rank, value);
    }

    /**
     * Set value whether player has all the advancements for a given rank
     *
     * @param id    of player
     * @param rank  to set value for
     * @param value if players has all advancements
     */
    public void setHasAd(UUID id, String rank, boolean value) {
        hasAd.put(id + rank, value);
    }

    /**
     * Get world stats for a given rank
     *
     * @param rank to get worldstats from
     * @return a list of worldstats
     */
    public List<String> getWorldStats(String rank) {
        return worldStats.get(rank);
    }

    /**
     * Get the advancements for a given rank
     *
     * @param rank to get advancements from
     * @return a list of advancements
     */
    public List<String> getAds(String rank) {
        return advacementTypes.get(rank);
    }

    /**
     * Set value for world stats
     *
     * @param id    of player
     * @param rank  to set value for
     * @param value if player has all worldstats for a given rank
     */
    public void sethasWorldStats(UUID id, String rank, boolean value) {
        hasWorldStats.put(id + rank, value);
    }

}
