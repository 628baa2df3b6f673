/*
 * Binds the bcranks command to the tree dispatcher of BCTreeCommand and registers the help,
 * version and open sub-commands, whose permission nodes become bcranks.help, bcranks.version and
 * bcranks.open; only players are handled.
 */
package eu.fenrefen.BCRanks.bcrcommands;

import eu.fenrefen.BCRanks.BCRanksFree;
import eu.fenrefen.BCRanks.bcrcommands.HelpSystem.BCHelp;
import eu.fenrefen.BCRanks.bcrcommands.PlayerCommands.BCOpen;
import eu.fenrefen.BCRanks.bcrcommands.PlayerCommands.BCVersion;

import java.util.Objects;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class BCRanksGeneralCommandManager extends BCTreeCommand {

    /**
     * Read when the object is constructed, so it must be created after onEnable has set the
     * instance.
     */
    private BCRanksFree plugin = BCRanksFree.getInstance();

    public BCRanksGeneralCommandManager(){
        this.main = "bcranks";
        this.perm = "bcranks.";
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) return true;

        return super.onCommand(sender, command, label, args);
    }

    /**
     * requireNonNull throws if the plugin does not declare a bcranks command.
     */
    public void setup() {
        Objects.requireNonNull(plugin.getCommand(main)).setExecutor(this);
        Objects.requireNonNull(plugin.getCommand(main)).setTabCompleter(this);

        commands.add(new BCHelp().setName("help"));
        commands.add(new BCVersion().setName("version"));
        commands.add(new BCOpen().setName("open"));
    }
}
