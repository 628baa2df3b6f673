/*
 * Takes the last segment of the server class's package name as the version, so "...v1_16_R2" gives
 * v1_16_R2. Any name outside the enum makes valueOf throw IllegalArgumentException.
 */
package eu.fenrefen.BCRanks.bcrutilities;

import org.bukkit.Bukkit;

public class VersionSupport {

    public static Version getVersion(){
        final String packageName = Bukkit.getServer().getClass().getPackage().getName();
        System.out.println("VERSION ON SERVER " + packageName);
        final String version = packageName.substring(packageName.lastIndexOf('.') + 1);
        System.out.println("VERSION AFTER STRIPPER " + version);
        return Version.valueOf(version);
    }
    public enum Version{
        v1_16_R2;
    }
}
