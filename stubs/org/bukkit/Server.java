// Stand-in for a Minecraft 1.8 server running Bukkit, which can't run here: it loads the plugin from plugin.yml
// and reads console lines that play the players' part (see README.md).
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerBedEnterEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final CommandSender console = System.out::println;
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final Map<String, PluginCommand> commands = new LinkedHashMap<>();

	public Server() {
		// Each new server replaces the static one, whereas Bukkit's setServer refuses a second
		// server.
		Bukkit.setServer(this);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	public Collection<Player> getOnlinePlayers() {
		return players.values();
	}

	public PluginCommand getCommand(String name) {
		return commands.get(name);
	}

	/** Loads the plugin that plugin.yml on the classpath names, with dataFolder as its data folder. */
	@SuppressWarnings("unchecked")
	public JavaPlugin load(File dataFolder) throws ReflectiveOperationException {
		Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		Map<String, Map<String, String>> declared = (Map<String, Map<String, String>>) description.get("commands");
		for (Map.Entry<String, Map<String, String>> command : declared.entrySet()) {
			commands.put(command.getKey(), new PluginCommand(command.getKey(), command.getValue().get("usage")));
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(dataFolder);
		plugin.onEnable();
		return plugin;
	}

	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		// Only plain names from plugin.yml are looked up, without Bukkit's aliases or
		// plugin-prefixed labels.
		PluginCommand command = commands.get(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return false;
		}
		try {
			if (!command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length))) {
				sender.sendMessage(command.getUsage().replace("<command>", words[0]));
			}
		} catch (RuntimeException e) {
			sender.sendMessage("An internal error occurred while attempting to perform this command");
			e.printStackTrace();
		}
		return true;
	}

	/** Runs one console line: join, quit, bed, as, click, or else a console command. */
	public void run(String line) {
		String[] words = line.split(" ", 3);
		if (words.length < 2 || !Arrays.asList("join", "quit", "bed", "as", "click").contains(words[0])) {
			dispatchCommand(console, line);
			return;
		}
		Player player = words[0].equals("join") ? new Player(words[1]) : players.get(words[1]);
		if (player == null) {
			console.sendMessage("No player " + words[1] + " is online");
		} else if (words[0].equals("join")) {
			players.put(words[1], player);
			PlayerJoinEvent join = new PlayerJoinEvent(player, "§e" + words[1] + " joined the game");
			pluginManager.callEvent(join);
			broadcast(join.getJoinMessage());
		} else if (words[0].equals("quit")) {
			PlayerQuitEvent quit = new PlayerQuitEvent(player, "§e" + words[1] + " left the game");
			pluginManager.callEvent(quit);
			broadcast(quit.getQuitMessage());
			players.remove(words[1]);
		} else if (words[0].equals("bed")) {
			pluginManager.callEvent(new PlayerBedEnterEvent(player));
		} else if (words[0].equals("as")) {
			dispatchCommand(player, words[2]);
		} else {
			Inventory inventory = player.getOpenInventory();
			int slot = Integer.parseInt(words[2]);
			InventoryClickEvent click = new InventoryClickEvent(player, inventory, slot);
			pluginManager.callEvent(click);
			if (!click.isCancelled()) {
				// An uncancelled click just empties the slot, rather than moving the item to the
				// cursor as in Bukkit.
				inventory.setItem(slot, null);
			}
		}
	}

	private void broadcast(String message) {
		if (message != null) {
			for (Player player : players.values()) {
				player.sendMessage(message);
			}
		}
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		server.load(new File("plugins/BJM"));
		BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
		for (String line = console.readLine(); line != null && !line.equals("stop"); line = console.readLine()) {
			try {
				server.run(line.trim());
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}
	}
}
