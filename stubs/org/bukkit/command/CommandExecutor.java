// Stand-in for the Bukkit API (no Bukkit artifact is served).
package org.bukkit.command;

public interface CommandExecutor {
	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
