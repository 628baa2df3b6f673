/*
 * Bootstraps the plugin: onEnable stores the shared instance, reads config.yml and checks hooks,
 * then loads four helper classes by reflection from a package named after the detected server
 * version. It then copies and loads Tiers.yml, Messages.yml and system.yml, builds the tiers, and
 * registers the listeners and the /bcranks command tree. Other classes reach this state through
 * getInstance, so they must run after onEnable has called setInstance. Player messages are read
 * from Messages.yml, filled in with MessageFormat and colored by Color, which handles &-codes and,
 * on 1.16 servers, #RRGGBB hex colors.
 */
package eu.fenrefen.BCRanks;

import eu.fenrefen.BCRanks.bcrcommands.BCRanksGeneralCommandManager;
import eu.fenrefen.BCRanks.bcrfactory.ItemTagFactory;
import eu.fenrefen.BCRanks.bcrfactory.RankTagFactory;
import eu.fenrefen.BCRanks.bcrfactory.TagFactory;
import eu.fenrefen.BCRanks.bcrfactory.TierCreationFactory;
import eu.fenrefen.BCRanks.bcrutilities.Configurations.MainConfig;
import eu.fenrefen.BCRanks.bcrutilities.Listeners.GuiListener;
import eu.fenrefen.BCRanks.bcrutilities.Listeners.PlayerJoinLeaveEvent;
import eu.fenrefen.BCRanks.bcrutilities.Listeners.PlayerPlaceBlockListener;
import eu.fenrefen.BCRanks.bcrutilities.PlayerClass;
import eu.fenrefen.BCRanks.bcrutilities.Utils;
import eu.fenrefen.BCRanks.bcrutilities.VersionSupport;
import eu.fenrefen.BCRanks.ranks.Keeper.TierKeeper;
import eu.fenrefen.BCRanks.ranks.TierRank.TierSetup;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.InvocationTargetException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class BCRanksFree extends JavaPlugin {

    /**
     * The system.yml file and its loaded configuration; savePlayerConfig writes players back to
     * playerFile.
     */
    private File playerFile;
    private FileConfiguration players;
    public Map<UUID, PlayerClass> playerClassMap = new HashMap<>();
    /**
     * Filled through addTier and searched by getTierByString; getTiers hands out this same list,
     * not a copy.
     */
    private List<TierKeeper> tiers = new ArrayList<>();
    /**
     * Lowercased names of hooks that checkHooks found installed and enabled, for example "vault".
     */
    public List<String> dependList = new ArrayList<>();
    /**
     * Plugin names checked once, in configSettings; onEnable adds Vault.
     */
    private List<String> hooks = new ArrayList<>();
    public boolean isUpdate = false;
    public boolean playerHasTier;
    public String version;
    /**
     * Matches a hex color written as # plus exactly six hex digits, such as #1a2B3c; Color uses
     * it.
     */
    private final Pattern pattern = Pattern.compile("#[a-fA-F0-9]{6}");
    private File msgFile;
    public FileConfiguration msgs;
    private File tierFile;
    private FileConfiguration tierConfig;
    private TierSetup tierSetup;
    private TierCreationFactory creationFactory;
    private RankTagFactory rankTagFactory;
    private ItemTagFactory itemTagFactory;
    private TagFactory tagFactory;

    /**
     * Set at the start of onEnable; getInstance returns null before that.
     */
    private static BCRanksFree instance;

    /**
     * Its string form is placed in the package name of each helper class loaded by reflection.
     */
    public VersionSupport.Version serverVersion;

    private static void setInstance(BCRanksFree plugin){
        instance = plugin;
    }

    public static BCRanksFree getInstance(){
        return instance;
    }

    public void onEnable() {
        getConfig().options().copyDefaults();
        // Writes the bundled config.yml to the data folder only when no config.yml exists there
        // yet.
        saveDefaultConfig();
        // Set before anything else in onEnable runs, because code that runs later, such as the
        // command manager's field initializer, reads the instance through getInstance.
        setInstance(this);

        /* Add to this variable if you want to hook with a plugin */
        hooks.add("Vault");

        /* This should always be BELOW your hooks add() code */
        configSettings();

        /* Creates the version support below */
        serverVersion = VersionSupport.getVersion();

        // The implementation for the running server version is loaded by name, as
        // eu.fenrefen.BCRanks.version.<version>.TierTagCreator. If that class is missing or
        // fails, the plugin is disabled and enabling stops.
        try {
            creationFactory = (TierCreationFactory) Class.forName("eu.fenrefen.BCRanks.version." + serverVersion + ".TierTagCreator").getConstructor().newInstance();
        }catch (IllegalArgumentException | InstantiationException | ClassNotFoundException | NoSuchMethodException | InvocationTargetException | IllegalAccessException | NoClassDefFoundError e){
            e.printStackTrace();
            System.out.println("Incorrect version found. Disabling...");
            getServer().getPluginManager().disablePlugin(this);
            return;
        }

        try {
            // Unlike TierTagCreator, a failure here and for the two helpers below only prints the
            // stack trace: enabling goes on and the matching getter returns null.
            rankTagFactory = (RankTagFactory) Class.forName("eu.fenrefen.BCRanks.version." + serverVersion + ".RankTagGetter").getConstructor().newInstance();
        }catch (InstantiationException | ClassNotFoundException | NoSuchMethodException | InvocationTargetException | IllegalAccessException | NoClassDefFoundError e){
            e.printStackTrace();
        }

        try {
            itemTagFactory = (ItemTagFactory) Class.forName("eu.fenrefen.BCRanks.version." + serverVersion + ".ItemTagBuilder").getConstructor().newInstance();
        }catch (InstantiationException | ClassNotFoundException | NoSuchMethodException | InvocationTargetException | IllegalAccessException | NoClassDefFoundError e){
            e.printStackTrace();
        }

        try {
            tagFactory = (TagFactory) Class.forName("eu.fenrefen.BCRanks.version." + serverVersion + ".TagUtil").getConstructor().newInstance();
        }catch (InstantiationException | ClassNotFoundException | NoSuchMethodException | InvocationTargetException | IllegalAccessException | NoClassDefFoundError e){
            e.printStackTrace();
        }

        // Each name becomes <name>.yml in the data folder, so tierConfig, msgs and players are
        // loaded before the tier setup below runs.
        List<String> list = new ArrayList<>();
        list.add("Tiers");
        list.add("Messages");
        list.add("system");
        for (String f : list) {
            createFile(f);
        }

        //Class Setups
        /* Create the tiers with above setup */
        PluginManager pm = getServer().getPluginManager();
        // Any exception from the tier setup disables the plugin and returns, so no listeners or
        // commands are registered.
        tierSetup = new TierSetup();
        try {
            tierSetup.setup();
        } catch (Exception error){
            error.printStackTrace();
            System.out.println(ChatColor.DARK_RED + "There was an issue reloading the tier.yml file.");
            System.out.println(ChatColor.DARK_RED + "For safety reasons the plugin is now disabling...");
            getServer().getPluginManager().disablePlugin(this);
            return;
        }

        //Event Registerers
        pm.registerEvents(new PlayerJoinLeaveEvent(), this);
        pm.registerEvents(new GuiListener(), this);
        pm.registerEvents(new PlayerPlaceBlockListener(), this);

        //Other
        util = new Utils();

        /* Start commands */
        BCRanksGeneralCommandManager bcGeneralCommandManager = new BCRanksGeneralCommandManager();
        // Binds the bcranks command and registers the help, version and open sub-commands.
        bcGeneralCommandManager.setup();
    }

    /**
     * Does nothing until createFile has loaded system.yml; write errors are printed, not thrown.
     */
    public void savePlayerConfig() {
        if (playerFile == null || players == null) {
            return;
        }
        try  {
            players.save(playerFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void createFile(String file) {
        try {
            File f = new File(this.getDataFolder(), file + ".yml");
            if(!f.exists()) {
                // Creates the data folder, the parent of the yml file; mkdir creates only that one
                // directory level.
                f.getParentFile().mkdir();
                this.saveResource(file + ".yml", false);
            }
            reloadFiles(file, f);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dispatches on the exact base name "Tiers", "Messages" or "system". Each loads the file,
     * attaches the bundled file of the same name as defaults when one exists, and saves the file
     * back; any other name loads nothing.
     */
    private void reloadFiles(String file, File f) {
        if(file.equals("Tiers")) {
            tierFile = f;
            tierConfig = YamlConfiguration.loadConfiguration(tierFile);
            InputStream defStream = this.getResource(file + ".yml");
            if(defStream != null) {
                tierConfig.setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(defStream)));
            }
            saveTiers();
        }
        if(file.equals("Messages")) {
            msgFile = f;
            msgs = YamlConfiguration.loadConfiguration(msgFile);
            InputStream defStream = this.getResource(file + ".yml");
            if(defStream != null) {
                msgs.setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(defStream)));
            }
            saveMsgs();
        }
        if(file.equals("system")) {
            playerFile = f;
            players = YamlConfiguration.loadConfiguration(playerFile);
            InputStream defStream = this.getResource(file + ".yml");
            if(defStream != null) {
                players.setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(defStream)));
            }
            savePlayerConfig();
        }
    }

    public void saveMsgs() {
        if (msgFile == null || msgs == null) {
            return;
        }
        try {
            msgs.save(msgFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Like savePlayerConfig, returns without writing when Tiers.yml has not been loaded.
     */
    public void saveTiers() {
        if (tierConfig == null || tierFile == null) {
            return;
        }
        try {
            tierConfig.save(tierFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads Tiers.yml from disk, rebuilding the path if createFile never set it, then attaches
     * the bundled Tiers.yml as defaults; requireNonNull throws if the jar lacks that resource. The
     * tiers list itself is not rebuilt here.
     */
    public void reloadTiers() {
        if (tierFile == null) {
            tierFile = new File(this.getDataFolder(), "Tiers.yml");
        }
        try {
            tierConfig = YamlConfiguration.loadConfiguration(tierFile);
        } catch (Exception error) {
            error.printStackTrace();
            System.out.println(ChatColor.DARK_RED + "There was an issue reloading the tier.yml file.");
            System.out.println(ChatColor.DARK_RED + "For safety reasons the plugin is now disabling...");
            getServer().getPluginManager().disablePlugin(this);
            return;
        }
        Reader defStream = new InputStreamReader(Objects.requireNonNull(this.getResource("Tiers.yml")));
        YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defStream);
        tierConfig.setDefaults(defConfig);
    }

    /**
     * Works like reloadTiers for Messages.yml but has no error handling; requireNonNull throws
     * NullPointerException if the jar has no Messages.yml.
     */
    public void reloadMessages() {
        if (msgFile == null) {
            msgFile = new File(this.getDataFolder(), "Messages.yml");
        }
        msgs = YamlConfiguration.loadConfiguration(msgFile);
        Reader defStream = new InputStreamReader(Objects.requireNonNull(this.getResource("Messages.yml")));
        if (defStream != null) {
            YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defStream);
            msgs.setDefaults(defConfig);
        }
    }

    /**
     * Looks up the key "<section>.<text>" in Messages.yml or its defaults, fills {0}, {1}, … from
     * arg and colors the result. For example, a value "Need {0}" with arg "bcranks.open" gives
     * "Need bcranks.open"; a missing key throws NullPointerException.
     */
    public String getSection(Player player, String section, String text, String... arg) {
        MessageFormat format = new MessageFormat(Objects.requireNonNull(msgs.getString(section + "." + text)));
        String msg = format.format(arg);
        return Color(msg);
    }

    /**
     * Same lookup under the fixed section "Messages"; BCTreeCommand passes "no-permission" and the
     * permission node, so the key read is Messages.no-permission.
     */
    public void sendMessage(Player player, String text, String... args) {
        MessageFormat format = new MessageFormat(Objects.requireNonNull(msgs.getString("Messages." + text)));
        String msg = format.format(args);
        player.sendMessage(Color(msg));
    }

    /**
     * Hex colors are converted only when the server version string contains "1.16", while &-codes
     * are translated on every version. Each match is replaced everywhere in the string and the
     * matcher is rebuilt, because the string it was scanning has changed. For example,
     * "&a#FF0000Hi" on 1.16 becomes §a, then the red hex color, then Hi.
     */
    public String Color(String string) {
        if(Bukkit.getVersion().contains("1.16")) {
            Matcher match = pattern.matcher(string);

            while(match.find()) {
                String color = string.substring(match.start(), match.end());
                string = string.replace(color, ChatColor.of(color) + "");
                match = pattern.matcher(string);
            }
        }

        return ChatColor.translateAlternateColorCodes('&', string);
    }

    private Utils util;

    public Utils getUtil(){
        return util;
    }

    /**
     * A hook counts as found only if its plugin is both installed and enabled when this runs
     * during our onEnable; its lowercased name then goes into dependList.
     */
    private void checkHooks(String h) {
        System.out.println(ChatColor.DARK_GRAY + "Checking if hook " + h + " should be enabled");
        if(getServer().getPluginManager().getPlugin(h) != null && getServer().getPluginManager().isPluginEnabled(h)) {
            getLogger().info(ChatColor.DARK_GREEN + "Hook Found: " + h);
            dependList.add(h.toLowerCase());
        }
        else System.out.println(ChatColor.DARK_RED + "Hook " + h + " seems offline/not available, skipping...");
    }

    private MainConfig mainConfig;

    /**
     * build is tried first, and build14 is used if it throws NoClassDefFoundError. updateValues
     * always runs afterwards, and only then are the hooks checked.
     */
    private void configSettings() {
        mainConfig = new MainConfig(getConfig(), new File(this.getDataFolder(), "/config.yml"));
        try {
            mainConfig.build();
        }catch (NoClassDefFoundError e){
            getLogger().severe("This is both a debug and an error message...");
            getLogger().severe("Attempting to reroute config creation");
            mainConfig.build14();
        }
        mainConfig.updateValues();

        /* Checks for each hook whether its plugin is present and enabled on the server */
        for (String h : hooks) checkHooks(h);
    }

    /**
     * Linear, case-sensitive search by exact name; returns the first match, or null when none
     * matches.
     */
    public TierKeeper getTierByString(String tierName){
        for (TierKeeper tier : tiers)
            if (tier.getName().equals(tierName))
                return tier;

        return null;
    }

    public FileConfiguration getPlayerConfig() {
        return players;
    }

    public MainConfig getMainConfig() {
        return mainConfig;
    }

    public FileConfiguration getTier() {
        return tierConfig;
    }

    public void addTier(TierKeeper tier){
        tiers.add(tier);
    }

    public List<TierKeeper> getTiers(){
        return tiers;
    }

    public boolean isPluginEnabled(String pluginName){
        return getServer().getPluginManager().isPluginEnabled(pluginName);
    }

    public TierCreationFactory getCreationFactory() {
        return creationFactory;
    }

    public RankTagFactory getRankTagFactory() {
        return rankTagFactory;
    }

    public ItemTagFactory getItemTagFactory() {
        return itemTagFactory;
    }

    public FileConfiguration getMessageConfig() {
        return msgs;
    }

    public TagFactory getTagFactory() {
        return tagFactory;
    }

    public boolean placeholders = false;
    private TierKeeper tierKeeper;
    public String update;

    /**
     * @param player will be the user this is for
     * @param s will be the string to translate
     * @return the given string unchanged
     */
    public String translatePlaceholder(Player player, String s){
        return s;
    }
}
