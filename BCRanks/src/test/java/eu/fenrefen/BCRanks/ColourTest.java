/*
 * Checks that a message's {0} gets the tier name the player typed. It also checks that both
 * #rrggbb and & codes become § codes, with hex written as §x followed by one §-prefixed digit per
 * hex digit, keeping the digits' case.
 */
package eu.fenrefen.BCRanks;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ColourTest {
    @TempDir
    Path folder;

    @Test
    void messagesFillInTheirArgumentAndTranslateHexAndAmpersandCodes() throws Exception {
        StandInServer server = new StandInServer(folder)
            .bundled("Messages.yml", "'&cThere is no tier called &f{0}&c.'", "'#ff8800No tier &l{0} #FF8800!'");
        server.start();
        String out = server.run("join Steve", "perm Steve bcranks.open", "as Steve bcranks open Nope");
        assertTrue(out.contains("[Steve] §x§f§f§8§8§0§0No tier §lNope §x§F§F§8§8§0§0!\n"));
    }
}
