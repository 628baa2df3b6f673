/*
 * Runs the plugin's startup and holds its shared state. On enable it stops if a plugin named
 * "AdvancedBCRanks" is loaded. Otherwise it reads GUI and time-label values from config.yml,
 * creates or loads Settings.yml and Messages.yml, switches on the statistics and advancement
 * flags, builds the RankSystem from Settings, and registers the command and GUI click listener.
 * The order matters: the static instance and the flags must be set before RankSystem is built,
 * because RankSystem reads both. Messages are looked up by dotted key, filled in with
 * MessageFormat, and have '&' color codes translated.
 */
package eu.fenrefen.BCRanks;

import eu.fenrefen.BCRanks.Global.Commands.GeneralCommand;
import eu.fenrefen.BCRanks.Global.Utils;
import eu.fenrefen.BCRanks.RankSystem.CustomHooks.AdvancementHook;
import eu.fenrefen.BCRanks.RankSystem.CustomHooks.PlayerHook;
import eu.fenrefen.BCRanks.RankSystem.CustomHooks.WorldStatsHook;
import eu.fenrefen.BCRanks.RankSystem.Gui.GuiClickEvent;
import eu.fenrefen.BCRanks.RankSystem.PlayerStatistics;
import eu.fenrefen.BCRanks.RankSystem.RankSystem;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.java.JavaPlugin;

public class BCRanksFree extends JavaPlugin {


    /**
     * Set during onEnable and read by RankSystem's field initializer, so getInstance() returns
     * null if it is called before then.
     */
    private static BCRanksFree instance;
    public Map<UUID, Inventory> rankInventory = new HashMap<>();
    private File settingsFile;
    private FileConfiguration settings;
    private File msgFile;
    private FileConfiguration msgs;
    /**
     * RankSystem.setup loads a rank's "playerStatistics" requirements only while this flag is
     * true.
     */
    public boolean playerStatisticsBoolean = false;
    private RankSystem rankSystem;
    private WorldStatsHook worldStatsHook;
    private AdvancementHook advancementHook;
    /**
     * RankSystem.setup loads a rank's "advancements" requirements only while this flag is true.
     */
    public boolean useAdvancements = false;
    private Utils util;
    public int inventSize;
    public boolean hideComplete = false;
    public boolean hideCompleteSingle = false;
    /**
     * These starting values are replaced by config.yml values in reloadConfigSettings when the
     * plugin enables.
     */
    public String customName = "&4BCRanks";
    public String hour = "Hours ";
    public String minute = "m ";
    public String seconds = "s";
    public String day = "Day ";

    public static BCRanksFree getInstance() {
        return instance;
    }

    private static void setInstance(BCRanksFree instance) {
        BCRanksFree.instance = instance;
    }

    @Override
    public void onEnable() {
        // Returns before any file, command or listener is set up, so nothing else in this plugin
        // runs.
        if (checkAdvanced()) {
            getServer().getPluginManager().disablePlugin(this);
            return;
        }
        getConfig().options().copyDefaults();
        saveDefaultConfig();
        reloadConfigSettings();
        // Must come before the RankSystem is created, because RankSystem captures getInstance()
        // when it is constructed.
        setInstance(this);

        List<String> list = new ArrayList<>();
        list.add("Settings");
        list.add("Messages");
        // Each name becomes "<name>.yml" in the data folder; reloadFiles sends each one to its own
        // pair of fields.
        for (String f : list) {
            createFile(f);
        }
        reloadConfigSettings();
        // Must run before setup, which reads playerStatisticsBoolean and useAdvancements to decide
        // which requirement lists to load.
        checkHooks();
        rankSystem = new RankSystem();
        rankSystem.setup();
        worldStatsHook = new WorldStatsHook();
        advancementHook = new AdvancementHook();

        // Throws if plugin.yml declares no "bcranks" command, which aborts the rest of enabling.
        Objects.requireNonNull(getCommand("bcranks")).setExecutor(new GeneralCommand());
        getServer().getPluginManager().registerEvents(new GuiClickEvent(), this);
        util = new Utils();
    }

    private boolean checkAdvanced() {
        return getServer().getPluginManager().getPlugin("AdvancedBCRanks") != null;
    }

    /**
     * Reloads settings from config.yml
     */
    private void reloadConfigSettings() {
        inventSize = getConfig().getInt("Settings.inventory-size");
        customName = getConfig().getString("Settings.custom-gui-name");
        hour = getConfig().getString("Settings.time-hours");
        minute = getConfig().getString("Settings.time-minutes");
        seconds = getConfig().getString("Settings.time-seconds");
        day = getConfig().getString("Settings.time-days");
        hideComplete = getConfig().getBoolean("Settings.hide-completed");
        hideCompleteSingle = getConfig().getBoolean("Settings.hide-complete-single");
    }

    /**
     * Enables the player statistics and advancement hooks
     */
    private void checkHooks() {
            // Turns both flags on together, and only when statistics are still off.
            if (!playerStatisticsBoolean) {
                playerStatisticsBoolean = true;
                useAdvancements = true;
            }
    }


    /**
     * Creates a config file if missing and loads it
     *
     * @param file the name of the file without .yml
     */
    private void createFile(String file) {
        try {
            File f = new File(this.getDataFolder(), file + ".yml");
            if (!f.exists()) {
                // mkdir creates only the data folder itself; saveResource then copies the bundled
                // file, and false means it never overwrites an existing one.
                f.getParentFile().mkdir();
                saveResource(file + ".yml", false);
            }
            reloadFiles(file, f);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void reloadFiles(String file, File f) {
        // Only "Messages" and "Settings" are handled. Each is loaded from disk and given the
        // bundled copy as defaults, so keys missing on disk still resolve, and is then written
        // back.
        if (file.equals("Messages")) {
            msgFile = f;
            msgs = YamlConfiguration.loadConfiguration(msgFile);
            InputStream defStream = this.getResource(file + ".yml");
            if (defStream != null) {
                msgs.setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(defStream)));
            }
            saveMsgs();
        }

        if (file.equals("Settings")) {
            settingsFile = f;
            settings = YamlConfiguration.loadConfiguration(settingsFile);
            InputStream defStream = this.getResource(file + ".yml");
            if (defStream != null) {
                settings.setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(defStream)));
            }
            saveSettingsConfig();
        }
    }

    public void saveMsgs() {
        // Returns quietly if Messages.yml was never loaded; write errors are only printed.
        if (msgFile == null || msgs == null) {
            return;
        }
        try {
            msgs.save(msgFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void reloadMessages() {
        if (this.msgFile == null) {
            this.msgFile = new File(getDataFolder(), "Messages.yml");
        }
        msgs = YamlConfiguration.loadConfiguration(msgFile);
        // Unlike reloadFiles, this throws if the jar has no Messages.yml. It also does not save.
        Reader defStream = new InputStreamReader(Objects.requireNonNull(this.getResource("Messages.yml")));
        YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defStream);
        msgs.setDefaults(defConfig);
    }

    public void reloadSettings() {
        if (this.settingsFile == null) {
            this.settingsFile = new File(getDataFolder(), "Settings.yml");
        }
        settings = YamlConfiguration.loadConfiguration(settingsFile);
        // Throws if the jar has no Settings.yml. It reloads from disk without saving.
        Reader defStream = new InputStreamReader(Objects.requireNonNull(this.getResource("Settings.yml")));
        YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defStream);
        settings.setDefaults(defConfig);
    }

    public void saveSettingsConfig() {
        if ((settings == null) || (settingsFile == null)) {
            return;
        }
        try {
            settings.save(settingsFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public PlayerStatistics getPlayerStatistics(Player user) {
        // Creates a new object on every call; nothing is cached.
        return new PlayerStatistics(user);
    }

    public FileConfiguration getSettings() {
        return settings;
    }

    public RankSystem getRankSystem() {
        return rankSystem;
    }


    public PlayerHook getPlayerHook() {
        // Creates a new hook on every call, while the advancement and world-stats hooks are
        // created once in onEnable.
        return new PlayerHook();
    }


    public AdvancementHook getAdvancementHook() {
        return advancementHook;
    }

    public WorldStatsHook getWorldStatsHook() {
        return worldStatsHook;
    }


    /**
     * Get a part of a message from Messages.yml
     *
     * @param player  the player the message is for
     * @param section to read
     * @param text    which message to read
     * @param arg     any arguments
     * @return a string from the config with colors and arguments
     */
    public String getSection(Player player, String section, String text, String... arg) {
        // For example, section "Gui" and text "title" read the key "Gui.title", and arg[0] fills
        // {0}. A missing key throws NullPointerException. MessageFormat treats a single quote as a
        // quoting character, so an apostrophe in the text must be written as two.
        MessageFormat format = new MessageFormat(Objects.requireNonNull(msgs.getString(section + "." + text)));
        String msg = format.format(arg);
        return Color(msg);
    }

    /**
     * Sends a message to player
     *
     * @param player to send to
     * @param text   name of message from Messages.yml
     * @param args   any arguments
     */
    public void sendMessage(Player player, String text, String... args) {
        // Reads the key "Messages.<text>"; the same placeholder and quote rules apply as in
        // getSection.
        MessageFormat format = new MessageFormat(Objects.requireNonNull(msgs.getString("Messages." + text)));
        String msg = format.format(args);
        player.sendMessage(Color(msg));
    }

    /**
     * Translates '&' color codes
     *
     * @param s string to color
     * @return a colored string
     */
    public String Color(String s) {
        return ChatColor.translateAlternateColorCodes('&', s);
    }

    /**
     * Gives easy access to some utils methods
     *
     * @return util class
     */
    public Utils getUtil() {
        return util;
    }

    public void reloadSystems() {
        // The new instance starts with empty per-player result maps and reads whatever Settings is
        // currently loaded, so call reloadSettings first to pick up changes made to the file.
        rankSystem = new RankSystem();
        rankSystem.setup();
    }
}
