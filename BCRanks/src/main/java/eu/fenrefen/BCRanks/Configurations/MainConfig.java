/*
 * Declares the main settings as public fields with default values under the Settings section.
 * Config.build reflects on this class and writes each path missing from the file with its default
 * value and comment, and puts the @Section text above the top-level Settings line. updateValues
 * then overwrites the fields with the stored values.
 */
package eu.fenrefen.BCRanks.Configurations;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;

public class MainConfig extends Config {
    public MainConfig(FileConfiguration cfg, File file) {
        super(cfg, file);
    }

    @Section(name = "Settings", comment = "#######################\n\nDeveloper: ExampleDev\nWiki: https://wiki.example/BCRanks/wiki/BCRanks(Mostly Premium)" +
            "\nPremium version: https://plugins.example/resources/bcranks/\nPart of ExampleOrg\nDiscord: https://chat.example/invite/example\n\n#######################")
    @Configurable(path = "Settings.inventory-size", comment = "Inventory size Custom ranks.\nDefault 27")
    public int inventSize = 27;
    @Configurable(path = "Settings.hide-completed", comment = "true: hides all tasks completed.\nfalse: keeps everything intact.\nDefault: true")
    public boolean hideComplete = true;
    @Configurable(path = "Settings.hide-complete-single", comment = "Hide completed tasks.\nDefault: false")
    public boolean hideSingle = false;
    @Configurable(path = "Settings.use-normal-ranks", comment = "true: Use rank system with requirements.\nDefault: true")
    public boolean useCustom = true;
    /**
     * Utils reads this path and Settings.inventory-size by the same path strings from
     * bc.getConfig(), so renaming a path here must be matched there.
     */
    @Configurable(path = "Settings.custom-gui-name", comment = "The name for the Custom Ranks Gui(Dependency ranks).")
    public String customName = "&4BCRanks";

    @Configurable(path = "Settings.time-days", comment = "Format used to display time\nDays")
    public String day = "Days ";
    @Configurable(path = "Settings.time-hours", comment = "Hours")
    public String hour = "Hours ";
    @Configurable(path = "Settings.time-minutes", comment = "Minutes")
    public String minute = "m ";
    @Configurable(path = "Settings.time-seconds", comment = "Seconds")
    public String seconds = "s";
}
