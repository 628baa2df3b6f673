package eu.fenrefen.BCRanks;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.bukkit.craftbukkit.v1_16_R2.CraftServer;

/**
 * The stand-in server in a folder, with BCRanks from the build output and its bundled files. Each
 * server loads the plug-in in a class loader of its own, so each gets a fresh BCInterface.bc.
 */
final class StandInServer {
    private static final Path BUILD = Paths.get(System.getProperty("bcranks.build"));

    private final Path folder;
    private CraftServer server;

    StandInServer(Path folder) {
        this.folder = folder;
    }

    /**
     * A file of the plug-in's data folder.
     */
    Path file(String name) {
        return folder.resolve("plugins/BCRanks/" + name);
    }

    String read(String name) throws IOException {
        return new String(Files.readAllBytes(file(name)), StandardCharsets.UTF_8);
    }

    /**
     * Writes a file into the data folder before the plug-in is enabled.
     */
    StandInServer write(String name, String text) throws IOException {
        Files.createDirectories(file(name).getParent());
        Files.write(file(name), text.getBytes(StandardCharsets.UTF_8));
        return this;
    }

    /**
     * Writes the bundled file with each pair of texts replaced: first, second; third, fourth...
     */
    StandInServer bundled(String name, String... replacements) throws IOException {
        String text = new String(Files.readAllBytes(BUILD.resolve(name)), StandardCharsets.UTF_8);
        for (int i = 0; i < replacements.length; i += 2) {
            text = text.replace(replacements[i], replacements[i + 1]);
        }
        return write(name, text);
    }

    /**
     * Loads and enables the plug-in; returns what the server printed.
     */
    String start() throws Exception {
        return capture(() -> {
            server = new CraftServer(folder.toFile());
            server.enablePlugin(server.loadPlugin(new File(BUILD.toString())));
        });
    }

    /**
     * Runs console lines; returns what the server printed.
     */
    String run(String... lines) throws Exception {
        return capture(() -> {
            for (String line : lines) {
                server.console(line);
            }
        });
    }

    private interface Action {
        void run() throws Exception;
    }

    private static String capture(Action action) throws Exception {
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            action.run();
        } finally {
            System.setOut(console);
        }
        return printed.toString("UTF-8");
    }
}
