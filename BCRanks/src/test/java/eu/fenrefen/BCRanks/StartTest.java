/*
 * Starts BCRanks in a fresh temporary server folder and checks, through what the server prints and
 * the files left on disk, how enabling handles bundled, edited, partial and broken data files.
 * Each test builds its own StandInServer on the folder JUnit creates. Files must be written before
 * start, and console lines run only after it.
 */
package eu.fenrefen.BCRanks;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartTest {
    @TempDir
    Path folder;

    @Test
    void enablesWithEveryConfigKeyItsFilesAndItsTiers() throws Exception {
        StandInServer server = new StandInServer(folder);
        String start = server.start();
        assertTrue(start.contains("Hook Vault seems offline"));
        String config = server.read("config.yml");
        assertTrue(config.contains("# Developer: Jordan|Kai"));
        assertTrue(config.contains("  # Title for the tier gui\n  tier-Title: '&3Tier Gui'\n"));
        assertTrue(config.contains("  # Should advancements be enabled?\n  useAdvancements: true\n"));
        assertTrue(config.contains("  debug-mode: false\n"));
        assertTrue(config.contains("\nAlias command:\n"));
        assertTrue(Files.exists(server.file("Messages.yml")) && Files.exists(server.file("system.yml")));
        assertTrue(server.read("Tiers.yml").contains("Hunter:"));

        String menu = server.run("join Steve", "perm Steve bcranks.open", "as Steve bcranks open Veteran");
        // 27 slots is 3 rows of 9, matching the default tier-size of 3 that the config comment
        // describes as rows.
        assertTrue(menu.contains("[Steve] opens §3BCRanks Gui (27 slots)\n"));
        assertTrue(menu.contains("  4: GOLDEN_APPLE §6Elder\n"));
    }

    @Test
    void keepsFilesEditedOnDisk() throws Exception {
        // Messages.yml is copied from the build with one phrase changed before start. The plug-in
        // must keep that edit and use it in the message for the unknown tier Nope.
        StandInServer server = new StandInServer(folder)
            .bundled("Messages.yml", "There is no tier called", "No tier named");
        server.start();
        assertTrue(server.read("Messages.yml").contains("No tier named"));
        String out = server.run("join Steve", "perm Steve bcranks.open", "as Steve bcranks open Nope");
        assertTrue(out.contains("[Steve] §cNo tier named §fNope§c."));
    }

    @Test
    void addsMissingConfigKeysWithCommentsAndKeepsTheRest() throws Exception {
        // Only tier-Title and the alias list are present. Enabling must add each missing key with
        // its comment and leave these two values as written.
        StandInServer server = new StandInServer(folder)
            .write("config.yml", "Settings:\n  tier-Title: '&5Ranks'\nAlias command:\n- ranks\n");
        server.start();
        String config = server.read("config.yml");
        assertTrue(config.contains("  tier-Title: '&5Ranks'\n"));
        assertTrue(config.contains("Alias command:\n- ranks\n"));
        assertTrue(config.contains("  # Size of the tier gui(1=9 slots 6 = double chest)\n  tier-size: 3\n"));
        String menu = server.run("join Steve", "as Steve bcranks");
        // The kept '&5Ranks' prints as §5Ranks, and 27 slots follows from the added tier-size of 3
        // (3 × 9). No permission was granted before this command.
        assertTrue(menu.contains("[Steve] opens §5Ranks (27 slots)"));
    }

    @Test
    void tiersWithoutSettingsTiersDisableThePlugin() throws Exception {
        StandInServer server = new StandInServer(folder).write("Tiers.yml", "Settings:\n  Other: 1\n");
        String start = server.start();
        assertTrue(start.contains("There was an issue reloading the tier.yml file."));
        assertTrue(start.contains("[BCRanks] Disabling BCRanks"));
        // The command is unknown because the server looks up commands only in enabled plug-ins, so
        // no menu opens.
        String out = server.run("join Steve", "as Steve bcranks");
        assertTrue(out.contains("[Steve] Unknown command."));
        assertFalse(out.contains("opens"));
    }
}
