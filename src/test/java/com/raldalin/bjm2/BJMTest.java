/*
 * Loads BJM from plugin.yml into a fresh temporary folder for each test, drives it with console
 * lines (join, quit, bed, as, click) and checks what players received and what config.yml holds.
 * saved() rereads the file on each call, so it shows only what the plugin saved, while
 * bjm.getConfig() is the live copy that tests edit before acting.
 */
package com.raldalin.bjm2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** BJM as the stand-in server loads it from plugin.yml, driven by console lines. */
public class BJMTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	Server server;
	BJM bjm;
	File configFile;

	@Before
	public void enable() throws Exception {
		server = new Server();
		bjm = (BJM) server.load(folder.getRoot());
		configFile = new File(folder.getRoot(), "config.yml");
	}

	/**
	 * Gives null if no online player has that name.
	 */
	Player join(String name) {
		server.run("join " + name);
		for (Player player : server.getOnlinePlayers()) {
			if (player.getName().equals(name)) {
				return player;
			}
		}
		return null;
	}

	FileConfiguration saved() {
		return new FileConfiguration(configFile);
	}

	@Test
	public void enableWritesDefaultsAndRegistersCommand() {
		// Read from disk right after loading, so enabling must have saved the defaults.
		assertEquals("&7[&a+&7] &c%player% joined the Server", saved().getString("Config.Join"));
		assertEquals(0, saved().getInt("Config.Totaljoins"));
		assertEquals("&cTeamspeak: &7&lDont sell this Plugin!", saved().getString("SM.r4"));
		Player eve = new Player("Eve");
		server.dispatchCommand(eve, "bjm");
		assertEquals("§8- BJM Help -", eve.received.get(0));
	}

	@Test
	public void joinCountsGreetsAndShowsMotd() throws Exception {
		Player alice = join("Alice");
		Player bob = join("Bob");
		assertEquals(2, saved().getInt("Config.Totaljoins"));
		assertEquals(Boolean.TRUE, saved().get("Settings.Bob.MOTD"));
		assertTrue(alice.received.contains("§7[§a+§7] §cBob joined the Server"));
		assertFalse(alice.received.contains("§eBob joined the game"));
		// The server broadcasts the event's message only after all handlers have run, so a join
		// line that comes before Bob's MOTD shows the plugin sends it itself.
		assertEquals("§7[§a+§7] §cBob joined the Server", bob.received.get(0));
		assertEquals("§cHello Bob, please edit the Config", bob.received.get(1));
		assertEquals("§cTeamspeak: §7§lDont sell this Plugin!", bob.received.get(4));
		assertEquals("§e[NOTE:]§8Hi if you setup your Join do §e/bjm settings", bob.received.get(5));
		assertEquals("sound LEVEL_UP", bob.received.get(6));
		assertEquals("ACTION_BAR: §cWelcome back §8Bob", bob.received.get(7));
		// A tick is 50 ms, so this wait covers 20 ticks; the ninth line must be the empty action
		// bar ActionBar sends when the time runs out, which arrives in time only if the join shows
		// it for 20 ticks or fewer.
		Thread.sleep(1000);
		assertEquals(9, bob.received.size());
		assertFalse(bob.received.get(8).contains("Welcome"));
	}

	@Test
	public void joinWithMessageAndMotdOff() {
		// These edits go to the live config without a save, and the joins below already obey them.
		bjm.getConfig().set("Settings.Bob.JoinMessage", false);
		bjm.getConfig().set("Settings.Bob.MOTD", false);
		Player alice = join("Alice");
		Player bob = join("Bob");
		// No line names Bob, so the server's default line was removed too.
		assertFalse(alice.received.toString().contains("Bob"));
		assertTrue(bob.received.get(0).startsWith("§e[NOTE:]"));
	}

	@Test
	public void quitSendsQuitMessageUnlessOff() {
		Player alice = join("Alice");
		join("Bob");
		join("Carol");
		// Set after Carol joined and still obeyed at quit; her quit leaves no line, not even the
		// server default.
		bjm.getConfig().set("Settings.Carol.QuitMessage", false);
		alice.received.clear();
		server.run("quit Bob");
		server.run("quit Carol");
		assertEquals("[§7[§c-§7] §cBob leaved the Server]", alice.received.toString());
	}

	@Test
	public void bedSavesConfig() {
		join("Alice");
		bjm.getConfig().set("Config.Quit", "bye");
		// Entering a bed saves the live config, so the unsaved edit reaches the file.
		server.run("bed Alice");
		assertEquals("bye", saved().getString("Config.Quit"));
	}

	@Test
	public void helpInfoSecretAndTotaljoins() {
		Player alice = join("Alice");
		alice.received.clear();
		for (String line : new String[] {"as Alice bjm", "as Alice bjm nothing", "as Alice bjm info", "as Alice bjm secret", "as Alice bjm totaljoins"}) {
			server.run(line);
		}
		assertEquals("§8- BJM Help -", alice.received.get(0));
		assertEquals("§8- BJM Help -", alice.received.get(6));
		assertTrue(alice.received.contains("§aBJM 3.6 / BJM2 1.4"));
		assertTrue(alice.received.contains("§eOh a secret Hunter :3"));
		assertEquals("§e1", alice.received.get(alice.received.size() - 1));
	}

	@Test
	public void reloadReadsEditedConfig() throws Exception {
		Player alice = join("Alice");
		String text = new String(Files.readAllBytes(configFile.toPath()), StandardCharsets.UTF_8);
		// Changed on disk only, so the new text shows up just after reload, in the display and in
		// Bob's join.
		Files.write(configFile.toPath(), text.replace("joined the Server", "is here").getBytes(StandardCharsets.UTF_8));
		server.run("as Alice bjm reload");
		server.run("as Alice bjm display join");
		join("Bob");
		assertTrue(alice.received.contains("§eThe Config was updated"));
		assertTrue(alice.received.contains("§7[§a+§7] §cAlice is here"));
		assertTrue(alice.received.contains("§7[§a+§7] §cBob is here"));
	}

	@Test
	public void displayShowsMessages() {
		Player alice = join("Alice");
		alice.received.clear();
		for (String line : new String[] {"join", "quit", "motd", "", "api"}) {
			// The empty entry trims to a bare display, which answers with its usage line.
			server.run(("as Alice bjm display " + line).trim());
		}
		assertEquals("§7[§a+§7] §cAlice joined the Server", alice.received.get(0));
		assertEquals("§7[§c-§7] §cAlice leaved the Server", alice.received.get(1));
		assertEquals("§cHello Alice, please edit the Config", alice.received.get(2));
		assertTrue(alice.received.contains("§3/bjm display <join/quit/motd>"));
		assertTrue(alice.received.contains("§3#################################################"));
		List<String> console = new ArrayList<>();
		// CommandSender has one method, so a list's add acts as a console that keeps the replies.
		server.dispatchCommand(console::add, "bjm display join");
		assertEquals("[§cOnly players can use this command]", console.toString());
	}

	@Test
	public void settingsOpensInventoryAndClicksToggle() {
		Player alice = join("Alice");
		bjm.getConfig().set("Settings.Alice.MOTD", false);
		server.run("as Alice bjm settings");
		assertTrue(alice.received.contains("§eOpening GUI..."));
		assertEquals("§eJoin Settings", alice.getOpenInventory().getName());
		assertEquals(bjm.JoinON(), alice.getOpenInventory().getItem(2));
		assertEquals(bjm.MOTDOFF(), alice.getOpenInventory().getItem(4));
		assertEquals(bjm.QuitON(), alice.getOpenInventory().getItem(6));
		join("Bob");
		server.run("as Bob bjm settings");
		for (String slot : new String[] {"4", "2", "6"}) {
			// An uncancelled click empties the slot, so these item checks also show the plugin
			// cancels each click and sets the toggled item.
			server.run("click Alice " + slot);
		}
		assertEquals(bjm.JoinOFF(), alice.getOpenInventory().getItem(2));
		assertEquals(bjm.MOTDON(), alice.getOpenInventory().getItem(4));
		assertEquals(bjm.QuitOff(), alice.getOpenInventory().getItem(6));
		assertEquals("[false, true, false]", "[" + saved().getBoolean("Settings.Alice.JoinMessage") + ", " + saved().getBoolean("Settings.Alice.MOTD") + ", " + saved().getBoolean("Settings.Alice.QuitMessage") + "]");
		server.run("click Alice 2");
		assertTrue(saved().getBoolean("Settings.Alice.JoinMessage"));
		assertEquals(bjm.JoinON(), alice.getOpenInventory().getItem(2));
	}
}
