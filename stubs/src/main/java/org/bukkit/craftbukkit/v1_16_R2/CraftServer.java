/* Stand-in for the Minecraft server (Spigot 1.16.3 API), written from the plug-in's calls. */
package org.bukkit.craftbukkit.v1_16_R2;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.Server;
import org.bukkit.Statistic;
import org.bukkit.advancement.Advancement;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_16_R2.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_16_R2.inventory.CraftInventory;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The server: run in a folder, it loads and enables every jar in plugins/, then reads console
 * lines until "stop" or the end of input. The lines play the players:
 * join, quit, perm, as, tab, click, place, stat, advancement and set (see README); any other
 * line runs as a console command.
 */
public class CraftServer implements Server, PluginManager {
    /**
     * These seven keys are the only advancements here. Bukkit's server iterates every advancement
     * the game has loaded.
     */
    private static final String[] ADVANCEMENTS = {"story/root", "story/mine_stone", "story/upgrade_tools",
        "story/smelt_iron", "adventure/root", "adventure/kill_a_mob", "husbandry/root"};

    private final File pluginFolder;
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final List<Registration> registrations = new ArrayList<>();
    private final Map<String, CraftPlayer> players = new LinkedHashMap<>();
    private final List<Advancement> advancements = new ArrayList<>();
    private final ConsoleCommandSender console = new ConsoleCommandSender() {
        @Override
        public String getName() {
            return "CONSOLE";
        }

        @Override
        public void sendMessage(String message) {
            System.out.println(message);
        }

        @Override
        public boolean hasPermission(String name) {
            return true;
        }
    };

    public CraftServer(File folder) {
        pluginFolder = new File(folder, "plugins");
        for (String key : ADVANCEMENTS) {
            NamespacedKey namespacedKey = new NamespacedKey("minecraft", key);
            advancements.add(() -> namespacedKey);
        }
        Bukkit.setServer(this);
    }

    public static void main(String[] args) throws IOException {
        CraftServer server = new CraftServer(new File("."));
        File[] jars = server.pluginFolder.listFiles((dir, name) -> name.endsWith(".jar"));
        jars = jars == null ? new File[0] : jars;
        Arrays.sort(jars);
        List<JavaPlugin> loaded = new ArrayList<>();
        for (File jar : jars) {
            try {
                loaded.add(server.loadPlugin(jar));
            } catch (Exception e) {
                System.out.println("Could not load " + jar + ": " + e);
            }
        }
        loaded.forEach(server::enablePlugin);
        System.out.println("Done; type stop to stop.");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null && server.console(line)) {
            System.out.flush();
        }
    }

    /**
     * Loads a plug-in from a jar, or from a folder laid out as one, by its plugin.yml.
     */
    public JavaPlugin loadPlugin(File file) throws Exception {
        // A folder is accepted here. Bukkit's loader reads plug-ins only from jar files.
        URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, getClass().getClassLoader());
        PluginDescriptionFile description;
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            description = new PluginDescriptionFile(in);
        }
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getConstructor().newInstance();
        plugin.init(this, description, new File(pluginFolder, description.getName()), loader);
        plugins.add(plugin);
        return plugin;
    }

    public void enablePlugin(JavaPlugin plugin) {
        plugin.getLogger().info("Enabling " + plugin.getName() + " v" + plugin.getDescription().getVersion());
        try {
            plugin.setEnabled(true);
        } catch (Throwable e) {
            e.printStackTrace();
            disablePlugin(plugin);
        }
    }

    /**
     * Runs one console line; false once the line is stop.
     */
    public boolean console(String line) {
        String[] words = line.trim().split(" +");
        try {
            switch (words[0]) {
                case "stop":
                    plugins.forEach(this::disablePlugin);
                    return false;
                case "join":
                    CraftPlayer joined = new CraftPlayer(words[1]);
                    players.put(words[1], joined);
                    System.out.println(words[1] + " joined the game");
                    callEvent(new PlayerJoinEvent(joined));
                    break;
                case "quit":
                    callEvent(new PlayerQuitEvent(player(words[1])));
                    players.remove(words[1]);
                    System.out.println(words[1] + " left the game");
                    break;
                case "perm":
                    player(words[1]).addPermission(words[2]);
                    break;
                case "as":
                    dispatchCommand(player(words[1]), rest(line, 2));
                    break;
                case "tab":
                    tab(player(words[1]), rest(line, 2));
                    break;
                case "click":
                    click(player(words[1]), Integer.parseInt(words[2]));
                    break;
                case "place":
                    callEvent(new BlockPlaceEvent(new Block() { }, player(words[1])));
                    break;
                case "stat":
                    Statistic statistic = Statistic.valueOf(words[2]);
                    String typed = statistic.getType() == Statistic.Type.UNTYPED ? null
                        : statistic.getType() == Statistic.Type.ENTITY ? EntityType.valueOf(words[3]).name() : Material.valueOf(words[3]).name();
                    player(words[1]).setStatistic(typed == null ? words[2] : words[2] + ":" + typed, Integer.parseInt(words[words.length - 1]));
                    break;
                case "advancement":
                    if (advancements.stream().noneMatch(a -> a.getKey().toString().equals(words[2]))) {
                        throw new IllegalArgumentException("No advancement " + words[2]);
                    }
                    player(words[1]).completeAdvancement(words[2]);
                    break;
                case "set":
                    player(words[1]).set(words[2], words[3]);
                    break;
                default:
                    dispatchCommand(console, line.trim());
            }
        } catch (RuntimeException e) {
            System.out.println("Cannot run \"" + line + "\": " + e);
        }
        return true;
    }

    private CraftPlayer player(String name) {
        CraftPlayer player = players.get(name);
        if (player == null) {
            throw new IllegalArgumentException(name + " is not online");
        }
        return player;
    }

    /**
     * The text after the first words of a line, as typed, so that a command keeps a trailing space.
     */
    private static String rest(String line, int words) {
        String rest = line.replaceFirst("^ *", "");
        for (int i = 0; i < words; i++) {
            rest = rest.replaceFirst("^[^ ]+ *", "");
        }
        return rest.startsWith("/") ? rest.substring(1) : rest;
    }

    private PluginCommand command(String label) {
        for (JavaPlugin plugin : plugins) {
            if (plugin.isEnabled() && plugin.getCommand(label) != null) {
                return plugin.getCommand(label);
            }
        }
        return null;
    }

    private void tab(CraftPlayer player, String commandLine) {
        String[] words = commandLine.split(" ", -1);
        PluginCommand command = command(words[0]);
        List<String> completions = command == null ? null : command.tabComplete(player, words[0], Arrays.copyOfRange(words, 1, words.length));
        System.out.println("[" + player.getName() + "] completions: " + completions);
    }

    /**
     * Clicks a slot of the inventory the player has open; unless a listener cancels the click, the
     * player picks the item up.
     */
    private void click(CraftPlayer player, int slot) {
        InventoryView view = player.getOpenView();
        if (view == null) {
            throw new IllegalStateException(player.getName() + " has no inventory open");
        }
        ItemStack item = view.getTopInventory().getItem(slot);
        InventoryClickEvent event = new InventoryClickEvent(view, player, item);
        callEvent(event);
        if (!event.isCancelled() && item != null) {
            view.getTopInventory().setItem(slot, null);
            System.out.println("[" + player.getName() + "] picks up " + item.getType() + " from slot " + slot);
        }
    }

    private void callEvent(Object event) {
        for (Registration registration : new ArrayList<>(registrations)) {
            // Every matching handler is called here, even for a cancelled event. Bukkit skips
            // handlers marked ignoreCancelled once the event is cancelled.
            if (registration.plugin.isEnabled() && registration.method.getParameterTypes()[0].isInstance(event)) {
                try {
                    registration.method.invoke(registration.listener, event);
                } catch (InvocationTargetException | IllegalAccessException e) {
                    System.out.println("Could not pass " + event.getClass().getSimpleName() + " to " + registration.plugin.getName());
                    (e.getCause() == null ? e : e.getCause()).printStackTrace(System.out);
                }
            }
        }
    }

    @Override
    public String getVersion() {
        // This version text is fixed. Bukkit's server puts its own build name before the (MC: ...)
        // part.
        return "stand-in (MC: 1.16.3)";
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        // Only public handler methods are found here, and they are called in registration order.
        // Bukkit also finds the class's non-public handlers and orders calls by priority.
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
                registrations.add(new Registration(listener, method, plugin));
            }
        }
    }

    @Override
    public void disablePlugin(Plugin plugin) {
        if (plugin.isEnabled()) {
            ((JavaPlugin) plugin).getLogger().info("Disabling " + plugin.getName());
            ((JavaPlugin) plugin).setEnabled(false);
            // Only event handlers are dropped here. Bukkit also cancels the plug-in's scheduled
            // tasks and unregisters its services.
            registrations.removeIf(registration -> registration.plugin == plugin);
        }
    }

    @Override
    public Plugin getPlugin(String name) {
        for (JavaPlugin plugin : plugins) {
            if (plugin.getName().equals(name)) {
                return plugin;
            }
        }
        return null;
    }

    @Override
    public boolean isPluginEnabled(String name) {
        Plugin plugin = getPlugin(name);
        return plugin != null && plugin.isEnabled();
    }

    @Override
    public Iterator<Advancement> advancementIterator() {
        return advancements.iterator();
    }

    @Override
    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        // The owner is dropped and the size is not checked here. Bukkit keeps the owner as the
        // inventory's holder and rejects sizes that are not a multiple of 9 from 9 to 54.
        return new CraftInventory(size, title);
    }

    @Override
    public Collection<? extends Player> getOnlinePlayers() {
        return Collections.unmodifiableCollection(players.values());
    }

    @Override
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ", -1);
        PluginCommand command = command(words[0]);
        if (command != null) {
            // A false result from the executor is ignored here. Bukkit then sends the command's
            // usage text from plugin.yml, if the command has one.
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
            return true;
        }
        // The console gets this line here. Bukkit sends the same unknown-command message to the
        // console as to players.
        if (sender == console) {
            System.out.println("Console runs: " + commandLine);
        } else {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
        }
        return false;
    }

    @Override
    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    private static final class Registration {
        private final Listener listener;
        private final Method method;
        private final Plugin plugin;

        private Registration(Listener listener, Method method, Plugin plugin) {
            this.listener = listener;
            this.method = method;
            this.plugin = plugin;
        }
    }
}
