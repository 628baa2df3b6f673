/*
 * Prints the plugin's version, author list and website from its plugin description, between two
 * banner lines; arguments are ignored.
 */
package eu.fenrefen.BCRanks.bcrcommands.PlayerCommands;

import eu.fenrefen.BCRanks.bcrcommands.PlayerSubCommands;
import eu.fenrefen.BCRanks.bcrinterfaces.BCInterface;

import org.bukkit.command.CommandSender;

public class BCVersion extends PlayerSubCommands implements BCInterface {
	@Override
	public String[] aliases() {
		return new String[0];
	}

	@Override
	public void onCommand(CommandSender sender, String[] args) {
		createVersion(sender);
	}


	private void createVersion(CommandSender sender) {
		sender.sendMessage("=====Version=====");
		sender.sendMessage("Version: " + bc.getDescription().getVersion());
		// The authors are a list, so they print in the list's string form, such as "[A, B]".
		sender.sendMessage("Developer: " + bc.getDescription().getAuthors());
		sender.sendMessage("Website: " + bc.getDescription().getWebsite());
		sender.sendMessage("=====Version=====");
	}
}
