/*
 * Checks how each rank icon's lore is built from its requirements. Met lines show in green; unmet
 * ones show in red, with progress where there is a count. Ranks stay hidden behind a BARRIER until
 * their rank requirement is met or bypassed. It covers permission, statistic, time, advancement
 * and player-value requirements, and the config switches that drop whole kinds of lines.
 */
package eu.fenrefen.BCRanks;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RankMenuTest {
    @TempDir
    Path folder;

    /**
     * Starts the server, joins Steve with bcranks.open and runs the extra setup lines. It returns
     * only the output of opening the tier, so earlier output is never asserted on.
     */
    private String open(StandInServer server, String tier, String... lines) throws Exception {
        server.start();
        server.run("join Steve", "perm Steve bcranks.open");
        server.run(lines);
        return server.run("as Steve bcranks open " + tier);
    }

    @Test
    void ranksShowTheirIconNameAndRequirementLoreOrTheHiddenIcon() throws Exception {
        String out = open(new StandInServer(folder), "Starter");
        assertTrue(out.contains("  0: WOODEN_PICKAXE §fNewcomer\n      §7Open to every player\n"
            + "      §cJump 10 times (0/10)\n      §cPlace 5 blocks (0/5)\n      §7The first rank of the server\n"
            + "  1: BARRIER §7Miner\n      §cBecome a Newcomer to see this rank\n"));
        // A separate subfolder gives this server its own data. Setting Hide-No-Rank-Requirement to
        // true must not hide Newcomer's icon.
        StandInServer hiding = new StandInServer(folder.resolve("hiding"))
            .bundled("Tiers.yml", "Hide-No-Rank-Requirement: false", "Hide-No-Rank-Requirement: true");
        assertTrue(open(hiding, "Starter").contains("  0: WOODEN_PICKAXE §fNewcomer\n      §7Open to every player\n"));
    }

    @Test
    void bypassShowsHiddenRanksWithTheirUnmetRankRequirement() throws Exception {
        // Bypass reveals Miner with its real icon and every unmet line, with the rank requirement
        // listed first.
        String out = open(new StandInServer(folder), "Starter", "perm Steve bcranks.admin.bypass");
        assertTrue(out.contains("  1: STONE_PICKAXE §7Miner\n      §cBecome a Newcomer first\n"
            + "      §cMine 64 stone (0/64)\n      §cEarn the advancement Stone Age\n"));
        String veteran = open(new StandInServer(folder.resolve("veteran")), "Veteran", "perm Steve bcranks.admin.bypass");
        // Hunter's permission requirement shows its red line while bcranks.rank.hunter is missing.
        assertTrue(veteran.contains("  0: IRON_SWORD §cHunter\n      §cYou need bcranks.rank.hunter\n"));
    }

    @Test
    void permissionFormsShowTheirHasLines() throws Exception {
        String out = open(new StandInServer(folder), "Veteran", "perm Steve bcranks.rank.hunter",
            "perm Steve bcranks.rank.elder");
        // With both permissions granted, each permission line turns green, while the requirement
        // to own Miner stays red.
        assertTrue(out.contains("  0: IRON_SWORD §cHunter\n      §aYou may become a Hunter\n"));
        assertTrue(out.contains("      §aMay become an Elder\n"));
        assertTrue(out.contains("      §cOwn the Miner rank\n"));
    }

    @Test
    void statisticsCountPerMaterialAndPerEntityType() throws Exception {
        String out = open(new StandInServer(folder), "Veteran", "perm Steve bcranks.rank.hunter",
            "stat Steve KILL_ENTITY ZOMBIE 3", "stat Steve PLAY_ONE_MINUTE 72020", "set Steve level 30");
        // PLAY_ONE_MINUTE counts ticks, so 72020 / 20 = 3601 seconds, which meets a 3600-second
        // requirement. KILL_ENTITY is counted per entity type: 3 of 10 zombies.
        assertTrue(out.contains("      §cKill 10 zombies (3/10)\n      §aPlayed for 1Hours \n      §aLevel 30\n"));
        String miner = open(new StandInServer(folder.resolve("miner")), "Starter", "perm Steve bcranks.admin.bypass",
            "stat Steve MINE_BLOCK STONE 64", "stat Steve JUMP 12");
        // MINE_BLOCK is counted per material. A JUMP value of 12 meets the 10 required, so
        // exceeding a value also counts as met.
        assertTrue(miner.contains("      §aMined 64 stone\n"));
        assertTrue(miner.contains("      §aJumped 10 times\n"));
    }

    @Test
    void timesShowAsDaysHoursMinutesAndSeconds() throws Exception {
        StandInServer server = new StandInServer(folder).bundled("Tiers.yml", "PLAY_ONE_MINUTE;3600", "PLAY_ONE_MINUTE;90061");
        String out = open(server, "Veteran", "perm Steve bcranks.rank.hunter", "stat Steve PLAY_ONE_MINUTE 1220");
        // The required 90061 seconds is 86400 + 3600 + 60 + 1, which shows as 1Days 1Hours 1m 1s.
        // The current 1220 ticks are 61 seconds, shown as 1m 1s, with zero parts left out.
        assertTrue(out.contains("      §cPlay for 1Days 1Hours 1m 1s (1m 1s)\n"));
    }

    @Test
    void advancementsCountWhenDoneAndUnknownOnesNever() throws Exception {
        String done = open(new StandInServer(folder), "Starter", "perm Steve bcranks.admin.bypass",
            "advancement Steve minecraft:story/mine_stone");
        // Once Steve has the advancement, no Stone Age line appears in the lore.
        assertFalse(done.contains("Stone Age"));
        StandInServer unknown = new StandInServer(folder.resolve("unknown"))
            .bundled("Tiers.yml", "minecraft:story/mine_stone", "minecraft:story/no_such_one");
        String out = open(unknown, "Starter", "perm Steve bcranks.admin.bypass", "advancement Steve minecraft:story/mine_stone");
        assertTrue(out.contains("      §cEarn the advancement Stone Age\n"));
    }

    @Test
    void playerValuesCompareAndHideCompleteSingleHidesMetLines() throws Exception {
        // Inserts a weather requirement just before the world requirement.
        StandInServer server = new StandInServer(folder).bundled("Tiers.yml", "- 'player;world;world;",
            "- 'player;weather;CLEAR;&aClear sky;&cNeeds a clear sky'\n          - 'player;world;world;");
        String out = open(server, "Veteran", "perm Steve bcranks.admin.bypass",
            "set Steve food 12", "set Steve world world_nether");
        // Food at 12 against 20 shows the current value in brackets, and health 20 is met. The
        // world line shows the current world, world_nether.
        assertTrue(out.contains("      §cEat until your food is 20 (12)\n      §aHealth 20\n      §cNeeds a clear sky\n"
            + "      §cGo to the world world (world_nether)\n"));
        StandInServer hiding = new StandInServer(folder.resolve("hiding"))
            .write("config.yml", "Settings:\n  hide-complete-single: true\n");
        String hidden = open(hiding, "Veteran", "perm Steve bcranks.admin.bypass", "set Steve food 12");
        // With hide-complete-single on, the met Health line is dropped, so the red food line is
        // followed directly by the elder permission line.
        assertTrue(hidden.contains("      §cEat until your food is 20 (12)\n      §cNeeds bcranks.rank.elder\n"));
    }

    @Test
    void configSwitchesLeaveOutTheirLines() throws Exception {
        StandInServer server = new StandInServer(folder)
            .write("config.yml", "Settings:\n  playerstatistics: false\n  player: false\n  useAdvancements: false\n");
        String out = open(server, "Starter", "perm Steve bcranks.admin.bypass");
        // With these three requirement kinds off, only the plain lore and rank requirements
        // remain, so Miner's lore ends at its rank line.
        assertTrue(out.contains("      §7Open to every player\n      §7The first rank of the server\n"));
        assertTrue(out.endsWith("  1: STONE_PICKAXE §7Miner\n      §cBecome a Newcomer first\n"));
    }
}
