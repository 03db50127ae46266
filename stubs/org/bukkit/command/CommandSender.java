// Stand-in for the Bukkit API (no Bukkit artifact is served).
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);
}
