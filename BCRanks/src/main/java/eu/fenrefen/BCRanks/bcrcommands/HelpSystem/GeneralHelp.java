/*
 * Sends configured help lines to one command sender: each method reads a string list under the
 * HelpSection key of the message config, turns literal backslash-n pairs into real line breaks,
 * translates colours and sends every line as its own message.
 */
package eu.fenrefen.BCRanks.bcrcommands.HelpSystem;

import eu.fenrefen.BCRanks.bcrinterfaces.BCInterface;

import org.bukkit.command.CommandSender;

public class GeneralHelp implements BCInterface {
	private CommandSender sender;

	public GeneralHelp(CommandSender sender) {
		this.sender = sender;
	}

	public void sendHelp() {
		for (String h : bc.getMessageConfig().getStringList("HelpSection.Main-Help"))
			sender.sendMessage(bc.Color(h.replace("\\n", "\n")));
	}
	/**
	 * The type is appended to "HelpSection.", so "Open-Helper" gives the same list as
	 * sendOpenHelp.
	 */
	public void sendHelp(String type) {
		for (String h : bc.getMessageConfig().getStringList("HelpSection." + type))
			sender.sendMessage(bc.Color(h.replace("\\n", "\n")));
	}

	public void sendOpenHelp() {
		for (String h : bc.getMessageConfig().getStringList("HelpSection.Open-Helper")) {
			sender.sendMessage(bc.Color(h.replace("\\n", "\n")));
		}
	}
}
