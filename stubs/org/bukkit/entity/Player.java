// Stand-in for the Bukkit API (no Bukkit artifact is served): a player typed in at the stand-in server's console.
// Everything the player receives is printed with its name in front and kept in received.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

public class Player implements CommandSender {
	public final List<String> received = Collections.synchronizedList(new ArrayList<String>());
	private final String name;
	private Inventory openInventory;

	public Player(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return name;
	}

	public Location getLocation() {
		return new Location();
	}

	@Override
	public void sendMessage(String message) {
		receive(message);
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		receive("sound " + sound);
	}

	public Inventory getOpenInventory() {
		return openInventory;
	}

	public void openInventory(Inventory inventory) {
		openInventory = inventory;
		receive("opens " + inventory);
	}

	public void closeInventory() {
		openInventory = null;
		receive("closes the inventory");
	}

	public Spigot spigot() {
		return new Spigot();
	}

	public class Spigot {
		public void sendMessage(ChatMessageType position, BaseComponent... components) {
			receive(position + ": " + BaseComponent.toLegacyText(components));
		}
	}

	private void receive(String line) {
		received.add(line);
		System.out.println(name + ": " + line);
	}
}
