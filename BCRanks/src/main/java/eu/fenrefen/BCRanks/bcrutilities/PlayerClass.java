/*
 * Holds one player's rank data in memory between setup and save. setup reads the tier-rank pairs,
 * rank prefix and stored block count from the player config under the player's UUID. Callers then
 * change these in memory, and save writes the counters, ranks, prefix and block count back. setup
 * must run first, since the counter map is null until it does.
 */
package eu.fenrefen.BCRanks.bcrutilities;

import eu.fenrefen.BCRanks.BCRanksFree;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;

public class PlayerClass {

    private Player player;
    private UUID id;
    //Used for statistiscs
    private int totalProgress;
    private int playerProgress;
    private String rankPrefix;
    private Map<String, Integer> integerMap;
    //format tier;rank
    private List<String> tierRanks;
    /**
     * setup replaces this map, so any count added before setup is lost.
     */
    private Map<UUID, Integer> blockPlaced = new HashMap<>();

    public PlayerClass() {
    }

    public void setup(Player player) {
        integerMap = new HashMap<>();
        tierRanks = new ArrayList<>();
        blockPlaced = new HashMap<>();
        this.player = player;
        id = player.getUniqueId();
        // Must run after id is set, since the ranks path is built from it.
        setTierRank();
        // Blocks placed in earlier sessions count on, and save writes the total back.
        if (getData("placed") > 0) {
            blockPlaced.put(id, getData("placed"));
        }
        rankPrefix = BCRanksFree.getInstance().getPlayerConfig().getString(player.getUniqueId().toString() + ".RankPrefix");
        // A missing prefix becomes an empty string, so save writes an empty value rather than
        // removing the key.
        if (rankPrefix == null) {
            rankPrefix = "";
        }
    }

    public void setKeyValue(String key, Integer value) {
        integerMap.put(key, value);
    }

    public int getValue(String key) {
        return integerMap.getOrDefault(key, 0);
    }

    public int getVotes() {
        return BCRanksFree.getInstance().getPlayerConfig().getInt(id.toString() + ".votes");
    }


    /**
     * Duplicates are ignored. Entries are expected in the form tier;rank, which hasTierRank and
     * the first and last getters split on.
     */
    public void addTierRank(String keyvalue) {
        if (tierRanks.contains(keyvalue)) {
            return;
        }
        tierRanks.add(keyvalue);
    }

    /**
     * Both parts are compared ignoring case, so "Gold;VIP" matches tier "gold" and rank "vip". An
     * entry with no semicolon makes split[1] throw.
     */
    public boolean hasTierRank(String tier, String rank) {
        boolean found = false;
        for (String tr : tierRanks) {
            String[] split = tr.split(";");
            found = split[0].equalsIgnoreCase(tier) && split[1].equalsIgnoreCase(rank);
            if (found) {
                break;
            }
        }
        return found;
    }

    /**
     * Bukkit's getStringList gives an empty list when the path is absent, so a player with no
     * saved ranks starts with none.
     */
    private void setTierRank() {
        try {
            tierRanks = BCRanksFree.getInstance().getPlayerConfig().getStringList(id.toString() + ".Ranks");
        } catch (NullPointerException e) {
            tierRanks = new ArrayList<>();
        }

    }

    public void save() {
        assert integerMap != null;
        // Each counter is stored as a string under the player's UUID, and saveData writes the file
        // once per key before the final save.
        for (String key : integerMap.keySet()) {
            saveData(key, String.valueOf(integerMap.get(key)));
        }
        BCRanksFree.getInstance().getPlayerConfig().set(player.getUniqueId().toString() + ".Ranks", tierRanks);
        BCRanksFree.getInstance().getPlayerConfig().set(player.getUniqueId().toString() + ".RankPrefix", rankPrefix);
        // Saves only the count stored under this player's own UUID, setup's stored count included.
        // If there is none, null is set, which Bukkit treats as removing the key.
        BCRanksFree.getInstance().getPlayerConfig().set(player.getUniqueId().toString() + ".placed", blockPlaced.get(player.getUniqueId()));
        BCRanksFree.getInstance().savePlayerConfig();
    }

    private void saveData(String key, String value) {
        BCRanksFree.getInstance().getPlayerConfig().set(player.getUniqueId().toString() + "." + key, value);
        BCRanksFree.getInstance().savePlayerConfig();
    }

    /**
     * Gives 0 when the key is missing, which setup relies on to skip loading an absent block
     * count.
     */
    private int getData(String key) {
        return BCRanksFree.getInstance().getPlayerConfig().getInt(player.getUniqueId().toString() + "." + key);
    }

    public int getAndAdd(String key) {
        return integerMap.getOrDefault(key, 0);
    }

    /**
     * The list must not be empty; with no ranks, index -1 throws IndexOutOfBoundsException. The
     * last entry is the pair most recently added, or the last one loaded.
     */
    public String getLastTier() {
        return tierRanks.get(tierRanks.size() - 1).split(";")[0];
    }

    public String getLastRank() {
        return tierRanks.get(tierRanks.size() - 1).split(";")[1];
    }

    public String getFirstRank() {
        return tierRanks.get(0).split(";")[1];
    }

    public String getFirstTier() {
        return tierRanks.get(0).split(";")[0];
    }

    public String getRankPrefix() {
        return rankPrefix;
    }

    public void setRankPrefix(String rankPrefix) {
        this.rankPrefix = rankPrefix;
    }

    /**
     * The total counts every call, the current count only calls with stats: calls with true,
     * false, true leave total 3 and current 2.
     */
    public void addProgress(boolean hasStats) {
        if (hasStats) {
            totalProgress++;
            playerProgress++;
        } else {
            totalProgress++;
        }
    }

    public int getCurrent() {
        return playerProgress;
    }

    public int getTotal() {
        return totalProgress;
    }

    /**
     * The first block for a UUID stores 1, and each later one adds 1 to the stored count, so a
     * count of 5 loaded by setup becomes 6.
     */
    public void setAndAddBlocks(Player player1) {
        if (blockPlaced.containsKey(player1.getUniqueId())) {
            blockPlaced.put(player1.getUniqueId(), blockPlaced.get(player1.getUniqueId()) + 1);
        } else {
            blockPlaced.put(player1.getUniqueId(), 1);
        }
    }

    public Integer getBlocks(Player p) {
        return blockPlaced.getOrDefault(p.getUniqueId(), 0);
    }
}
