/* Stand-in for the Minecraft server (Spigot 1.16.3 API), written from the plug-in's calls. */
package org.bukkit.craftbukkit.libs.org.apache.commons.io;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.List;

/**
 * The server's bundled copy of commons-io's FileUtils; it hands on to commons-io.
 */
public final class FileUtils {
    private FileUtils() {
    }

    public static List<String> readLines(File file, String charsetName) throws IOException {
        return org.apache.commons.io.FileUtils.readLines(file, charsetName);
    }

    public static void writeLines(File file, String charsetName, Collection<?> lines) throws IOException {
        org.apache.commons.io.FileUtils.writeLines(file, charsetName, lines);
    }
}
