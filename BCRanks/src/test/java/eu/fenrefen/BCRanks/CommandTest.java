/*
 * Checks the bcranks subcommands for a joined player. It covers the help pages, the version text,
 * the permission message, the fallback help for unknown subcommands, and tab completion filtered
 * by both permission and typed text.
 */
package eu.fenrefen.BCRanks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CommandTest {
    @TempDir
    Path folder;

    private StandInServer server;

    /**
     * Each test gets a new server in its own temporary folder, with Steve already joined.
     */
    @BeforeEach
    void start() throws Exception {
        server = new StandInServer(folder);
        server.start();
        server.run("join Steve");
    }

    @Test
    void helpSendsTheMainOrTheOpenHelp() throws Exception {
        String out = server.run("perm Steve bcranks.help", "as Steve bcranks help", "as Steve bcranks help open");
        assertTrue(out.contains("[Steve] §3§lBCRanks\n[Steve] §b/bcranks §7- the tier menu"));
        assertTrue(out.contains("[Steve] §b/bcranks open tiers §7- the tier menu\n§b/bcranks open <tier> §7- the ranks of that tier\n"));
    }

    @Test
    void versionNamesVersionAuthorsAndWebsite() throws Exception {
        String out = server.run("perm Steve bcranks.version", "as Steve bcranks version");
        // The developer line is printed as a bracketed list, between the version and the website
        // lines.
        assertTrue(out.contains("[Steve] Version: 1.0.0\n[Steve] Developer: [Jordan, Kai]\n"
            + "[Steve] Website: https://git.devteam.example/Jordan/BCRanks/wiki/BCRanks\n"));
    }

    @Test
    void subcommandsNeedTheirPermissionAndUnknownOnesGetTheHelp() throws Exception {
        String out = server.run("as Steve bcranks open Starter", "as Steve bcranks nothing");
        assertTrue(out.contains("[Steve] §cYou need the permission §fbcranks.open§c."));
        assertTrue(out.contains("[Steve] §3§lBCRanks\n"));
        // Run without "as Steve", these two commands must produce no output at all.
        assertEquals("", server.run("bcranks", "bcranks help"));
    }

    @Test
    void tabOffersThePermittedSubcommandsThatStartWithTheText() throws Exception {
        String out = server.run("perm Steve bcranks.help", "perm Steve bcranks.open",
            "tab Steve bcranks ", "tab Steve bcranks o");
        // After "bcranks " every permitted subcommand is offered, and "o" keeps only open. version
        // is absent because Steve lacks bcranks.version.
        assertTrue(out.contains("[Steve] completions: [help, open]\n[Steve] completions: [open]\n"));
    }
}
