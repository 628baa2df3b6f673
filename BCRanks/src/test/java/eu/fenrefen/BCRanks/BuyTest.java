/*
 * Drives a server through text commands and checks the whole purchase of a rank. It covers the
 * requirement lore, the console command and closed menu on purchase, and refusal when the rank is
 * owned or a requirement is unmet. It also checks that ranks, prefix and block count are saved to
 * system.yml on quit and read back on join, and that the Use-Prefix switch works.
 */
package eu.fenrefen.BCRanks;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BuyTest {
    @TempDir
    Path folder;

    /**
     * These steps meet both of Newcomer's requirements, 10 jumps and five placed blocks, after
     * granting bcranks.open. The last step opens the Starter tier.
     */
    private static final String[] NEWCOMER = {"join Steve", "perm Steve bcranks.open", "stat Steve JUMP 10",
        "place Steve", "place Steve", "place Steve", "place Steve", "place Steve", "as Steve bcranks open Starter"};

    @Test
    void aRankWhoseRequirementsAreMetIsBoughtOnce() throws Exception {
        // The expected console line carries §a before Steve, so both the & code and %name% in the
        // rank's command are filled in before the command runs.
        StandInServer server = new StandInServer(folder).bundled("Tiers.yml", "say %name%", "say &a%name%");
        server.start();
        String out = server.run(NEWCOMER);
        assertTrue(out.contains("      §aJumped 10 times\n      §aPlaced 5 blocks\n"));
        String bought = server.run("click Steve 0");
        // A purchase runs the rank's command from the console and then closes the menu, in the
        // same order as performCommands followed by closeInventory.
        assertTrue(bought.contains("Console runs: say §aSteve is now a Newcomer of the Starter tier\n[Steve] closes §3BCRanks Gui\n"));
        // A second click on the bought rank must stop at the ownership check: the owned message is
        // sent and no command runs again.
        String again = server.run("as Steve bcranks open Starter", "click Steve 0");
        assertTrue(again.contains("  1: STONE_PICKAXE §7Miner\n      §aYou are a Newcomer\n"));
        assertTrue(again.contains("[Steve] §aYou already own this rank.\n"));
        assertFalse(again.contains("Console runs"));
    }

    @Test
    void unmetRequirementsOfEitherKindKeepTheRankUnbought() throws Exception {
        StandInServer server = new StandInServer(folder);
        server.start();
        // Slot 0 is clicked with only one block placed. Later, bypass plus Miner's mined stone and
        // advancement still leave slot 1 unbought, because Miner also needs the Newcomer rank.
        String out = server.run("join Steve", "perm Steve bcranks.open", "stat Steve JUMP 10", "place Steve",
            "as Steve bcranks open Starter", "click Steve 0", "perm Steve bcranks.admin.bypass",
            "stat Steve MINE_BLOCK STONE 64", "advancement Steve minecraft:story/mine_stone",
            "as Steve bcranks open Starter", "click Steve 1");
        assertTrue(out.contains("[Steve] §cYou do not meet every requirement of this rank yet.\n"
            + "[Steve] opens §3BCRanks Gui"));
        // endsWith makes the refusal the very last output, after lore showing the unmet rank line
        // and the met stone line.
        assertTrue(out.endsWith("      §cBecome a Newcomer first\n      §aMined 64 stone\n"
            + "[Steve] §cYou do not meet every requirement of this rank yet.\n"));
    }

    @Test
    void ranksAndPrefixAreSavedOnQuitAndReadOnJoin() throws Exception {
        StandInServer server = new StandInServer(folder);
        server.start();
        server.run(NEWCOMER);
        // stop ends the first server so that a second one can start on the same folder and read
        // what was saved.
        server.run("click Steve 0", "quit Steve", "stop");
        String saved = server.read("system.yml");
        // Ranks are saved as "Tier;Rank" list entries, the prefix is kept with its & codes
        // untranslated, and placed holds the block count of 5.
        assertTrue(saved.contains("  Ranks:\n  - Starter;Newcomer\n  RankPrefix: '&f[Newcomer] '\n  placed: 5\n"));

        StandInServer restarted = new StandInServer(folder);
        restarted.start();
        String out = restarted.run("join Steve", "perm Steve bcranks.open", "as Steve bcranks open Starter", "click Steve 0");
        assertTrue(out.contains("  1: STONE_PICKAXE §7Miner\n      §aYou are a Newcomer\n"));
        assertTrue(out.contains("[Steve] §aYou already own this rank."));
        restarted.run("place Steve", "quit Steve");
        // The count read on join carries on, so one more place after 5 gives 6.
        assertTrue(restarted.read("system.yml").contains("  placed: 6\n"));
    }

    @Test
    void aRankWithoutRequirementsIsBoughtAfterAnUnmetOne() throws Exception {
        // Miner's rank requirement and its two other requirements are replaced by a none entry and
        // an empty list. This lets slot 1 be bought by a player who owns no rank.
        StandInServer server = new StandInServer(folder).bundled("Tiers.yml",
            "'rank;Starter;Newcomer;$hasRank;&aYou are a Newcomer;&cBecome a Newcomer first'\n          Requirements:\n"
                + "          - 'playerstatistics;MINE_BLOCK;64;STONE;&aMined %s stone;&cMine %s stone (%current%/%s)'\n"
                + "          - 'advancement;minecraft:story/mine_stone;&aStone Age;&cEarn the advancement Stone Age'",
            "'none;&7Free'\n          Requirements: []");
        server.start();
        String out = server.run("join Steve", "perm Steve bcranks.open", "as Steve bcranks open Starter", "click Steve 1");
        assertTrue(out.contains("  1: STONE_PICKAXE §7Miner\n      §7Free\n"));
        assertTrue(out.contains("Console runs: say Steve is now a Miner\n"));
    }

    @Test
    void thePrefixIsKeptOnlyWhenUsePrefixIsTrue() throws Exception {
        // With Use-Prefix false, setRankPrefix is skipped, so the saved prefix stays an empty
        // string.
        StandInServer server = new StandInServer(folder).bundled("Tiers.yml", "Use-Prefix: true", "Use-Prefix: false");
        server.start();
        server.run(NEWCOMER);
        server.run("click Steve 0", "quit Steve");
        assertTrue(server.read("system.yml").contains("  RankPrefix: ''\n"));
    }

    @Test
    void placedBlocksCountTowardTheBlockRequirement() throws Exception {
        StandInServer server = new StandInServer(folder);
        server.start();
        String four = server.run("join Steve", "perm Steve bcranks.open", "place Steve", "place Steve", "place Steve",
            "place Steve", "as Steve bcranks open Starter");
        // Unmet lore shows progress as (current/needed): 4 of 5 placed gives (4/5), and one more
        // place switches it to the met line.
        assertTrue(four.contains("      §cPlace 5 blocks (4/5)\n"));
        assertTrue(server.run("place Steve", "as Steve bcranks open Starter").contains("      §aPlaced 5 blocks\n"));
    }
}
