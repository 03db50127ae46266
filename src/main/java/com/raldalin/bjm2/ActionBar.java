package com.raldalin.bjm2;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

public class ActionBar {
	/**
	 * Shows the message in the player's action bar for the given ticks: the client fades it after about
	 * 60 ticks, so it is sent again every 40 ticks, and cleared (sent empty) when the time is up.
	 */
	public static void sendActionBarTime(final Player player, final String message, final int ticks) {
		player.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(ChatColor.translateAlternateColorCodes('&', message)));
		if (ticks > 40) {
			Bukkit.getScheduler().runTaskLater(BJM.main, () -> sendActionBarTime(player, message, ticks - 40), 40);
		}else if(!message.isEmpty()) {
			Bukkit.getScheduler().runTaskLater(BJM.main, () -> sendActionBarTime(player, "", 0), ticks);
		}
	}
}
