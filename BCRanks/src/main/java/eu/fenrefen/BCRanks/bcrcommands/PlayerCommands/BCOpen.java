/*
 * Handles the open subcommand. With no argument it shows the open help, and with "tier" or "tiers"
 * it opens the tier menu if tiers are enabled in the main config. Any other word is looked up as a
 * tier name, and that tier's rank menu is opened through RankGuiSetup.
 */
package eu.fenrefen.BCRanks.bcrcommands.PlayerCommands;

import eu.fenrefen.BCRanks.bcrcommands.HelpSystem.GeneralHelp;
import eu.fenrefen.BCRanks.bcrcommands.PlayerSubCommands;
import eu.fenrefen.BCRanks.bcrgui.RankGuiSetup;
import eu.fenrefen.BCRanks.bcrgui.TierGuiHandling;
import eu.fenrefen.BCRanks.bcrinterfaces.BCInterface;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class BCOpen extends PlayerSubCommands implements BCInterface {
	@Override
	public String[] aliases() {
		return new String[] {};
	}

	@Override
	public void onCommand(CommandSender sender, String[] args) {
		String guiType = args.length == 0 ? null : args[0];
		if (guiType == null) {
			new GeneralHelp(sender).sendOpenHelp();
			return;
		}
		// Matching here is case-sensitive, unlike BCHelp, so "Tiers" goes to the tier lookup
		// branch instead.
		switch (guiType) {
			case "tier":
			case "tiers":
				if (bc.getMainConfig().useTiers) {
					new TierGuiHandling().openGui(((Player) sender));
				} else {
					bc.sendMessage(((Player) sender), "section-not-enabled", "tiers");
				}
				break;
			default:
				String tierName;
				// A missing tier shows up as a NullPointerException from getName on a null lookup
				// result, which becomes the tier-no-exist message naming the typed word.
				try {
					tierName = bc.getTierByString(guiType).getName();
				} catch (NullPointerException ignored) {
					bc.sendMessage((Player) sender, "tier-no-exist", guiType);
					return;
				}
				new RankGuiSetup().createInterface(((Player) sender), tierName);
				break;
		}
	}
}
