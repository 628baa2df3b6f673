/*
 * Checks the tier menu and the rank menu it leads to. It covers which tiers show under
 * bcranks.tiers.<name>, their slot, name and lore, and the use-Tiers switch that turns the menu
 * off and disables the plugin. It also covers the open argument, and that clicks open menus
 * without moving any item.
 */
package eu.fenrefen.BCRanks;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MenuTest {
    @TempDir
    Path folder;

    @Test
    void tierMenuShowsThePermittedTiersWithTheirLore() throws Exception {
        StandInServer server = new StandInServer(folder);
        server.start();
        // Only Starter is permitted, so Veteran's DIAMOND icon must be absent. Granting Veteran
        // later adds it at slot 15.
        String starter = server.run("join Steve", "perm Steve bcranks.tiers.Starter", "as Steve bcranks");
        assertTrue(starter.contains("[Steve] opens §3Tier Gui (27 slots)\n"
            + "  11: OAK_SAPLING §aStarter\n      §7Your first ranks\n      §7Ranks: §a2\n"));
        assertFalse(starter.contains("DIAMOND"));
        String both = server.run("perm Steve bcranks.tiers.Veteran", "as Steve bcranks");
        // Each tier's lore shows its rank count, 2 here, in that tier's own colour.
        assertTrue(both.contains("  15: DIAMOND §bVeteran\n      §9==========\n      §7Ranks: §92\n      §9==========\n"));
    }

    @Test
    void withoutTiersTheCommandDisablesThePlugin() throws Exception {
        // With use-Tiers false, "open tiers" is refused, and the bare command sends the off
        // message before the plugin disables itself. No menu opens at all.
        StandInServer server = new StandInServer(folder).write("config.yml", "Settings:\n  use-Tiers: false\n");
        server.start();
        String out = server.run("join Steve", "perm Steve bcranks.open", "as Steve bcranks open tiers", "as Steve bcranks");
        assertTrue(out.contains("[Steve] §cThe tiers menu is not enabled."));
        assertTrue(out.contains("[Steve] §cThe tier menu is turned off"));
        assertTrue(out.contains("[BCRanks] Disabling BCRanks"));
        assertFalse(out.contains("opens"));
    }

    @Test
    void openNamesTheTierMenuOrATier() throws Exception {
        StandInServer server = new StandInServer(folder);
        server.start();
        String out = server.run("join Steve", "perm Steve bcranks.open", "perm Steve bcranks.tiers.Veteran",
            "as Steve bcranks open tier", "as Steve bcranks open Starter", "as Steve bcranks open Nope");
        assertTrue(out.contains("[Steve] opens §3Tier Gui (27 slots)\n  15: DIAMOND §bVeteran\n"));
        assertTrue(out.contains("[Steve] opens §3BCRanks Gui (27 slots)\n  0: WOODEN_PICKAXE §fNewcomer\n"));
        assertTrue(out.contains("[Steve] §cThere is no tier called §fNope§c."));
    }

    @Test
    void clickOnATierOpensItsRanksAndNoClickMovesAnItem() throws Exception {
        StandInServer server = new StandInServer(folder);
        server.start();
        server.run("join Steve", "perm Steve bcranks.tiers.Starter", "as Steve bcranks");
        // Slot 11 is Starter's icon in the tier menu, and slot 0 in the rank menu refuses
        // Newcomer. None of these clicks may let the player pick up an item.
        String out = server.run("click Steve 11", "click Steve 1", "click Steve 0", "as Steve bcranks", "click Steve 11");
        assertTrue(out.contains("[Steve] opens §3BCRanks Gui (27 slots)\n  0: WOODEN_PICKAXE §fNewcomer\n"));
        assertTrue(out.contains("[Steve] §cYou do not meet every requirement of this rank yet."));
        assertFalse(out.contains("picks up"));
    }
}
