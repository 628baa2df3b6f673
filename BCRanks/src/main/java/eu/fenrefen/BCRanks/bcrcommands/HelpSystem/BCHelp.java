/*
 * Shows help text: the first argument picks which configured help list GeneralHelp sends back to
 * the command sender.
 */
package eu.fenrefen.BCRanks.bcrcommands.HelpSystem;

import eu.fenrefen.BCRanks.bcrcommands.PlayerSubCommands;
import eu.fenrefen.BCRanks.bcrinterfaces.BCInterface;

import org.bukkit.command.CommandSender;

public class BCHelp extends PlayerSubCommands implements BCInterface {

	@Override
	public String[] aliases() {
		return new String[] {};
	}

	@Override
	public void onCommand(CommandSender sender, String[] args) {
		String type = args[0];
		// Only "open", in any letter case, selects the open-command help; every other first
		// argument falls back to the main help list.
		switch (type.toLowerCase()) {
			case "open":
				new GeneralHelp(sender).sendOpenHelp();
				break;
			default:
				new GeneralHelp(sender).sendHelp();
				break;
		}
	}
}
