/*
 * Loads every rank under Settings.Ranks in the plugin settings into per-rank maps of name, icons,
 * permissions, slot and requirement lists. It also caches per-player requirement results. setup
 * must run before any getter, since all maps start empty. A requirement list is kept only when its
 * key exists, and for advancements and player statistics only when the matching plugin flag is on;
 * the use* methods report whether a list was kept. Cached results are keyed by the player's UUID
 * string joined directly to the rank name, and read as false when unset.
 */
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

public class RankSystem {
    private BCRanksFree plugin = BCRanksFree.getInstance();
    /**
     * The three has* maps hold results keyed by UUID plus rank, filled by the set* methods.
     */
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
    public void setup() {
        // Takes top-level keys only, and a missing Settings.Ranks section throws
        // NullPointerException. ranks is appended to, not cleared, so calling setup again lists
        // each rank twice.
        ranks.addAll(plugin.getSettings().getConfigurationSection("Settings.Ranks").getKeys(false));
        for (String rank : ranks) {
            rankName.put(rank, plugin.getSettings().getString("Settings.Ranks." + rank + ".Display-Name"));
            // Icon names are upper-cased before the Material lookup, so "diamond" resolves to
            // DIAMOND. A missing key or unknown name throws NullPointerException, and setup stops
            // for the remaining ranks.
            rankIcon.put(rank, new ItemStack(Objects.requireNonNull(Material.getMaterial(Objects.requireNonNull(plugin.getSettings().getString("Settings.Ranks." + rank  + ".Icon")).toUpperCase()))));
            rankIconNoPerm.put(rank, new ItemStack(Objects.requireNonNull(Material.getMaterial(Objects.requireNonNull(plugin.getSettings().getString("Settings.Ranks." + rank  + ".Icon-no-permission")).toUpperCase()))));
            rankPermission.put(rank, plugin.getSettings().getString("Settings.Ranks." + rank + ".Custom-permission"));
            noBuyPermission.put(rank, plugin.getSettings().getString("Settings.Ranks." + rank + ".No-purchase-perm"));
            // getInt gives 0 when Slot is absent.
            rankSlot.put(rank, plugin.getSettings().getInt("Settings.Ranks." + rank + ".Slot"));
            // A rank without this key gets no map entry, so useAdvancements returns false for it.
            if (plugin.getSettings().get("Settings.Ranks." + rank + ".Requirements.advancements") != null && plugin.useAdvancements) {
                advacementTypes.put(rank, plugin.getSettings().getStringList("Settings.Ranks." + rank + ".Requirements.advancements"));
            }
            if (plugin.getSettings().get("Settings.Ranks." + rank + ".Requirements.player") != null) {
                statType.put(rank, plugin.getSettings().getStringList("Settings.Ranks." + rank + ".Requirements.player"));
            }
            // The playerStatistics list is stored in worldStats and read through getWorldStats and
            // useWorldStats.
            if (plugin.getSettings().get("Settings.Ranks." + rank + ".Requirements.playerStatistics") != null && plugin.playerStatisticsBoolean) {
                worldStats.put(rank, plugin.getSettings().getStringList("Settings.Ranks." + rank + ".Requirements.playerStatistics"));
            }
        }
    }


    public boolean useStats(String rank) {
        return statType.containsKey(rank);
    }
    public boolean useAdvancements(String rank) {
        return advacementTypes.containsKey(rank);
    }
    public boolean useWorldStats(String rank) {
        return worldStats.containsKey(rank);
    }


    public boolean earlyBuyPermission(Player id, String rank) {
        // Same lookup as hasPermission: both test Custom-permission.
        return id.hasPermission(rankPermission.get(rank));
    }
    public boolean noBuyPermission(Player id, String rank) {
        return id.hasPermission(noBuyPermission.get(rank));
    }
    public ItemStack getItem(String rank) {
        return rankIcon.get(rank);
    }
    public ItemStack getItemNoPermission(String rank) {
        return rankIconNoPerm.get(rank);
    }
    public Integer getSlot(String rank) {
        return rankSlot.get(rank);
    }
    public String getDisplayName(String rank) {
        return rankName.get(rank);
    }
    public List<String> getRanks() {
        return ranks;
    }
    public boolean hasWorldStats(UUID id, String rank) {
        // containsKey guards the unboxing, so an unset pair returns false instead of failing on
        // null.
        return hasWorldStats.containsKey(id + rank) && hasWorldStats.get(id + rank);
    }
    public boolean hasAd(UUID id, String rank) {
        return hasAd.containsKey(id + rank) && hasAd.get(id + rank);
    }
    public boolean hasStats(UUID id, String rank) {
        return hasStats.containsKey(id + rank) && hasStats.get(id + rank);
    }
    public boolean hasPermission(Player id, String rank) {
        return id.hasPermission(rankPermission.get(rank));
    }
    /**
     * Read from the settings on each call rather than cached; a missing list gives an empty list.
     */
    public List<String> getRewardLore(String rank) {
        return plugin.getSettings().getStringList("Settings.Ranks." + rank + ".rewardLore");
    }
    /**
     * Returns null for a rank without a player requirement, so check useStats first.
     */
    public List<String> statTypes(String rank) {
        return statType.get(rank);
    }
    public void setHasStats(UUID uniqueId, String rank, boolean b) {
        // Overwrites any earlier result for this player and rank.
        hasStats.put(uniqueId + rank, b);
    }
    public void setHasAd(UUID uniqueId, String rank, boolean b) {
        hasAd.put(uniqueId + rank, b);
    }
    public List<String> getWorldStats(String rank) {
        return worldStats.get(rank);
    }
    public List<String> getAds(String rank) {
        return advacementTypes.get(rank);
    }
    public void sethasWorldStats(UUID uniqueId, String rank, boolean b) {
        hasWorldStats.put(uniqueId + rank, b);
    }

}
