/*
 * Declares the main plugin settings with their defaults. Each Configurable field becomes one key
 * at its path, and build writes that key, with the annotation text as its comment, when the file
 * lacks it.
 */
package eu.fenrefen.BCRanks.bcrutilities.Configurations;

import java.io.File;
import java.util.Collections;
import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;

public class MainConfig extends Config{

    /**
     * The Section annotation sits on the same field as useTimed and gives the top-level Settings
     * header its comment block. The text is split on newlines into one # line each, blank parts
     * included.
     */
    @Section(name="Settings", comment="#######################\n\nDeveloper: Jordan|Kai\nWiki: https://git.devteam.example/Jordan/BCRanks/wiki/BCRanks\nPart of Northwind\nDiscord: https://discordapp.com/invite/EXAMPLE\n\n#######################")

    @Configurable(path="Settings.use-timed-ranks",comment="Included in AdvancedBCRanks: https://www.spigotmc.org/resources/advancedbcranks-great-for-rpg-servers.70132/")
    public boolean useTimed = false;

    @Configurable(path="Settings.use-Tiers",comment="For more options within the tier system check Included in AdvancedBCRanks: https://www.spigotmc.org/resources/advancedbcranks-great-for-rpg-servers.70132/")
    public boolean useTiers = true;

    @Configurable(path="Settings.tier-Title",comment="Title for the tier gui")
    public String tierGuiTitle = "&3Tier Gui";

    /**
     * Counted in rows of nine slots, so the default 3 gives a 27-slot inventory.
     */
    @Configurable(path="Settings.tier-size",comment="Size of the tier gui(1=9 slots 6 = double chest)")
    public int tierSize = 3;

    @Configurable(path="Settings.rank-title",comment="Title for the Tiered Ranks Gui")
    public String tierRankTitle = "&3BCRanks Gui";

    @Configurable(path="Settings.rank-size",comment="Size of the rank gui in rows(1=9 slots 6 = double chest)")
    public int rankSize = 3;


    /**
     * Each \n in a comment becomes its own # line above the key, so this one writes three lines.
     */
    @Configurable(path="Settings.hide-completed",comment="true: hides all tasks completed.\n" +
            "false: keeps everything intact.\n" +
            "Default: true")
    public boolean hideComplete = false;

    @Configurable(path="Settings.hide-complete-single",comment="Hide completed tasks.\n" +
            "Default: false")
    public boolean hideSingle = false;

    @Configurable(path="Settings.hide-no-buy",comment="Hide Ranks players cannot access yet.\n" +
            "Does not hide ranks players already own!\n" +
            "Doesnt work with Tiers\n" +
            "Default: false")
    public boolean hideBuy = false;

    /**
     * The four time labels are separate keys under Settings; only the days key carries the shared
     * two-line comment.
     */
    @Configurable(path="Settings.time-days", comment = "Format used to display time\nDays")
    public String day = "Days ";

    @Configurable(path="Settings.time-hours", comment = "Hours")
    public String hour = "Hours ";

    @Configurable(path="Settings.time-minutes", comment = "Minutes")
    public String minute = "m ";

    @Configurable(path="Settings.time-seconds", comment = "Seconds")
    public String seconds = "s";

    @Configurable(path="Settings.playerstatistics",comment="Should we enable player Statistics?")
    public boolean usePlayerStats = true;

    @Configurable(path="Settings.player",comment="Should we enable player Options? i.e: food hunger etc")
    public boolean usePlayerStuff = true;

    @Configurable(path="Settings.useAdvancements",comment="Should advancements be enabled?")
    public boolean useAdvancements = true;

    @Configurable(path="Settings.voting",comment="Included in AdvancedBCRanks: https://www.spigotmc.org/resources/advancedbcranks-great-for-rpg-servers.70132/")
    public boolean useNuVotifier = false;


    @Configurable(path="Settings.connect-gui-name",comment="Included in AdvancedBCRanks: https://www.spigotmc.org/resources/advancedbcranks-great-for-rpg-servers.70132/")
    public String connectName = "Connect Gui";

    @Configurable(path="Settings.update-notify",comment="Included in AdvancedBCRanks: https://www.spigotmc.org/resources/advancedbcranks-great-for-rpg-servers.70132/")
    public boolean announceUpdate = true;

    @Configurable(path="Settings.update-on-join",comment="Included in AdvancedBCRanks: https://www.spigotmc.org/resources/advancedbcranks-great-for-rpg-servers.70132/")
    public boolean updateOnJoin = false;

    @Configurable(path="Settings.check-updates",comment="Included in AdvancedBCRanks: https://www.spigotmc.org/resources/advancedbcranks-great-for-rpg-servers.70132/")
    public boolean shouldUpdate = true;

    @Configurable(path="Settings.debug-mode",comment="Included in AdvancedBCRanks: https://www.spigotmc.org/resources/advancedbcranks-great-for-rpg-servers.70132/")
    public boolean debug = false;

    /**
     * This path has no Settings prefix and contains a space, so the key is written at the top
     * level of the file, outside the Settings section. The default list is immutable; after
     * updateValues the field holds whatever list cfg returns.
     */
    @Configurable(path="Alias command",comment="Included in AdvancedBCRanks: https://www.spigotmc.org/resources/advancedbcranks-great-for-rpg-servers.70132/")
    public List<String> aliasCommand = Collections.singletonList("rank");

    /**
     * A null cfg is allowed; build then starts from an empty YamlConfiguration.
     */
    public MainConfig(FileConfiguration cfg, File f) {
        super(cfg, f);
    }
}
