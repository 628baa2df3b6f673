/*
 * Dispatches a command typed by a player to one of the registered PlayerSubCommands, matching the
 * first argument against names and aliases. The sender needs the permission perm plus the typed
 * word, and sub-commands marked as needing confirmation must be typed twice within their timeout.
 * Tab completion offers only the sub-command names the sender has permission for. Subclasses set
 * main and perm and fill commands.
 */
package eu.fenrefen.BCRanks.bcrcommands;

import eu.fenrefen.BCRanks.BCRanksFree;
import eu.fenrefen.BCRanks.bcrcommands.HelpSystem.GeneralHelp;
import eu.fenrefen.BCRanks.bcrgui.TierGuiHandling;
import eu.fenrefen.BCRanks.bcrinterfaces.BCInterface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public class BCTreeCommand implements CommandExecutor, TabCompleter, BCInterface {

    /**
     * Searched in insertion order by get, so an earlier entry wins when a name or alias is shared.
     */
    protected List<PlayerSubCommands> commands = new ArrayList<>();
    private BCRanksFree plugin = BCRanksFree.getInstance();
    String perm;
    String main;

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) return true;

        // With no arguments, useTiers decides the outcome: true opens the tier GUI, and false
        // sends the use-rank message and then disables the whole plugin.
        if (args.length == 0) {
            Player player = (Player) sender;

            if (bc.getMainConfig().useTiers) {
                new TierGuiHandling().openGui(player);
            } else {
                bc.sendMessage(player, "use-rank");
                bc.getServer().getPluginManager().disablePlugin(bc);
            }
            return true;
        }

        // For "/bcranks open a b", sub is "open", the sub-command receives ["a", "b"], and the
        // node checked is perm + "open", e.g. bcranks.open. An alias is checked under its own
        // node, not under the command name's node.
        String sub = args[0];
        PlayerSubCommands target = get(args[0]);

        if (target == null) {
            new GeneralHelp(sender).sendHelp();
            return true;
        }
        List<String> list = new ArrayList<>(Arrays.asList(args));
        list.remove(0);

        args = list.toArray(new String[0]);
        if (!sender.hasPermission(perm + sub)) {
            plugin.sendMessage((Player) sender, "no-permission", perm + sub);
            return true;
        }

        try {
            // A pending request that is still inside the timeout runs the command and uses up that
            // request.
            if (target.isNeedConfirm() && target.canConfirm(sender)) {
                target.onCommand(sender, args);
                return true;
            }
            // The first call only asks for confirmation; the command runs when it is typed again
            // in time.
            if (target.isNeedConfirm()) {
                target.requestConfirm(sender);
                return true;
            }
            // A sub-command that indexes past its arguments gets the help text instead of an
            // error. Any other exception is only printed, and true is always returned, so Bukkit
            // never shows the usage line.
            try {
                target.onCommand(sender, args);
            }catch (ArrayIndexOutOfBoundsException ignored){
                new GeneralHelp(sender).sendHelp();
            }
        } catch (Exception e) {
        e.printStackTrace();
        }
        return true;
    }


    /**
     * Name and alias comparisons ignore case; null when nothing matches, which onCommand answers
     * with the general help.
     */
    private PlayerSubCommands get(String name) {

        for (PlayerSubCommands pc : commands) {
            if (pc.getName().toLowerCase().equalsIgnoreCase(name)) {
                return pc;
            }

            if (pc.getAlias().equalsIgnoreCase(name)) {
                return pc;
            }
        }

        return null;
    }

    /**
     * Completes only the first argument. It offers names, not aliases, that start with the typed
     * text (case-sensitive) and whose node perm + name the sender holds; for any other position it
     * returns null, leaving the server's default completion.
     */
    public List<String> onTabComplete(CommandSender pc, Command command, String label, String[] args) {
        if (args.length == 1) {
            String keyWord = args[0];
            return commands.stream().filter(subCommand -> pc.hasPermission(perm + subCommand.getName())).filter(subCommand -> subCommand.getName().startsWith(keyWord)).map(PlayerSubCommands::getName).collect(Collectors.toList());
        }
        return null;
    }
}
