/*
 * Bukkit plugin that replaces the server's join and quit broadcasts with configurable texts,
 * greets each joining player with MOTD rows, a settings hint, a sound and an action bar, counts
 * total joins and serves /bjm. All state sits in the plugin config: Config adds the Config.* and
 * SM.* defaults, onJoin adds per-player Settings.<name>.* flags, and the handlers reread the
 * config on each use. /bjm settings builds a GUI of ON/OFF clay buttons from those flags; Menu1
 * matches a clicked button against freshly built ones, flips the flag, saves and reruns /bjm
 * settings to redraw it.
 */
package com.raldalin.bjm2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerBedEnterEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.spigotmc.Metrics;

public class BJM
extends JavaPlugin
implements Listener, CommandExecutor {

	/**
	 * Set to the running instance in onEnable so static code can reach the plugin; it is null
	 * before that.
	 */
	public static BJM main;
	public int maxp;
	/**
	 * Reset to false in onEnable and printed to the console on each join; the display api branch
	 * checks APIManager.useAPI instead of this field.
	 */
	public static Boolean useapi = false;
	/**
	 * Holds the settings title; /bjm settings opens a new inventory with it for each caller, with
	 * slots 2, 4 and 6 filled from the caller's settings.
	 */
	public static Inventory settings = Bukkit.createInventory(null, 9, "§eJoin Settings");
	

	/**
	 * Order matters: Config writes the defaults before onRegister hooks up the listeners and the
	 * bjm command, so the Config.* and SM.* keys exist before any handler reads them.
	 */
	public void onEnable() {
		main = this;
		// An IOException while starting Metrics is swallowed, so the plugin still enables without
		// stats.
		try {
			Metrics metrics = new Metrics();
			metrics.start();
		}
		catch (IOException e) {}
		useapi = false;
		// Prints the four banner lines held in v to the console.
		Bukkit.getConsoleSender().sendMessage(v.oEr1);
		Bukkit.getConsoleSender().sendMessage(v.oEr2);
		Bukkit.getConsoleSender().sendMessage(v.oEr3);
		Bukkit.getConsoleSender().sendMessage(v.oEr4);
		Config();
		onRegister();
		
		
		
		}

		public void onRegister() {
		//Tum Kommandos:
		getServer().getPluginManager().registerEvents(this, this);
		// The bjm command must be declared in plugin.yml; Bukkit's getCommand returns null
		// otherwise, and setExecutor would then throw.
		getCommand("bjm").setExecutor(this);
		}
		
		public void Config() {
		// With copyDefaults on, saveConfig writes every added default into the file while keeping
		// values the user has already edited; this also persists the per-player defaults that
		// onJoin adds later.
		getConfig().options().copyDefaults(true);
		//BJM Config
		String Join = "Config.Join";
		String Quit = "Config.Quit";
		String ActionBarMessageJoin = "Config.ActionBarMessageJoin";
		String ActionBarTicks = "Config.ActionBarTicks";
		String Settungonjoin = "Config.SettingsOnJoin";
		String OGUI = "Config.OpenGUI";
		// Keys are dotted YAML paths: Config.* holds the message templates and settings, SM.r1 to
		// SM.r4 the four MOTD rows.
		getConfig().addDefault(ActionBarTicks, 10);
		//BJM Join Save
		getConfig().addDefault("Config.Totaljoins", 0);
		// In the templates, %player% becomes the player's display name and & codes become colors
		// when sent.
		getConfig().addDefault(ActionBarMessageJoin, "&cWelcome back &8%player%");
		getConfig().addDefault(Join, "&7[&a+&7] &c%player% joined the Server");
		getConfig().addDefault(Quit, "&7[&c-&7] &c%player% leaved the Server");
		getConfig().addDefault(Settungonjoin, "&e[NOTE:]&8Hi if you setup your Join do &e%settingscmd%");
		getConfig().addDefault(OGUI, "&eOpening GUI...");
		getConfig().addDefault("SM.r1", "&cHello %player%, please edit the Config");
		getConfig().addDefault("SM.r2", "&cto change this &7&lMOTD(Message of the Day)");
		getConfig().addDefault("SM.r3", "&cFacebook: &7&l...");
		getConfig().addDefault("SM.r4", "&cTeamspeak: &7&lDont sell this Plugin!");
		
		// On first start this creates the config file holding all the defaults above.
		saveConfig();
		}
		
		@EventHandler
		public void onJoin(PlayerJoinEvent e)
		{
		getServer().getConsoleSender().sendMessage(useapi.toString());
		// Per-player toggles default to true; as mere defaults, a value already stored by the
		// settings GUI wins. Keys use the player name, so a renamed player starts again with all
		// three on.
		getConfig().addDefault("Settings." + e.getPlayer().getName() + ".JoinMessage", true);
		getConfig().addDefault("Settings." + e.getPlayer().getName() + ".QuitMessage", true);
		getConfig().addDefault("Settings." + e.getPlayer().getName() + ".MOTD", true);
		// Read, add one, store and save at once; for example a stored 41 becomes 42 on disk before
		// the messages go out.
		getConfig().set("Config.Totaljoins", getConfig().getInt("Config.Totaljoins") + 1);
		saveConfig();
		//BJM Join Message
		String join = getConfig().getString("Config.Join");
		join = join.replace("%player%", e.getPlayer().getDisplayName());
		// The join text goes to every online player, the joiner included, and only when the
		// joining player's own JoinMessage flag is true.
		for(Player p : Bukkit.getOnlinePlayers()) {
		if(getConfig().getBoolean("Settings." + e.getPlayer().getName() + ".JoinMessage")) {
		p.sendMessage(ChatColor.translateAlternateColorCodes('&', join));
		}
		}
		// Null suppresses Bukkit's built-in join broadcast, so only the configured text is shown.
		e.setJoinMessage(null);
		//BJM MOTD
		if(getConfig().getBoolean("Settings." + e.getPlayer().getName() + ".MOTD")) {
		// The four MOTD rows go to the joining player alone, each with %player% replaced and &
		// codes translated.
		String r1 = getConfig().getString("SM.r1");
		r1 = r1.replace("%player%", e.getPlayer().getDisplayName());
		e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', r1));
		String r2 = getConfig().getString("SM.r2");
		r2 = r2.replace("%player%", e.getPlayer().getDisplayName());
		e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', r2));
		String r3 = getConfig().getString("SM.r3");
		r3 = r3.replace("%player%", e.getPlayer().getDisplayName());
		e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', r3));
		String r4 = getConfig().getString("SM.r4");
		r4 = r4.replace("%player%", e.getPlayer().getDisplayName());
		e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', r4));
		
		}
		// The settings hint is sent on every join, whatever the player's flags are.
		String soj = getConfig().getString("Config.SettingsOnJoin");
		soj = soj.replace("%player%", e.getPlayer().getDisplayName());
		soj = soj.replace("%settingscmd%", "/bjm settings");                                				
		e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', soj));
		// Only the first %player% is replaced here; & in the display name becomes § so it acts as
		// a color code, and quoteReplacement keeps $ or \ in the name from being read as regex
		// group references.
		String ActionBarMessage = getConfig().getString("Config.ActionBarMessageJoin").replaceFirst("%player%", Matcher.quoteReplacement(e.getPlayer().getDisplayName().replace('&', '§')));
		// Defaults to 10 via Config.ActionBarTicks.
		int ActionBarTicks = getConfig().getInt("Config.ActionBarTicks");                          				
		// Volume 4 and pitch 4, played at the joining player's own location.
		e.getPlayer().playSound(e.getPlayer().getLocation(), Sound.LEVEL_UP, 4, 4);
		// Any exception from the action bar call is swallowed, so it cannot break the join; the
		// messages and sound have already been sent by then.
		try
		{
		ActionBar.sendActionBarTime(e.getPlayer(), ActionBarMessage, ActionBarTicks);
		}
		catch (Exception e1)
		{
		}


		}
		
		@EventHandler
		public void onQuit(PlayerQuitEvent e)
		{
		//BJM Quit Message
		String quit = getConfig().getString("Config.Quit");
		// The quit text goes to every online player only when the leaving player's QuitMessage
		// flag is true.
		quit = quit.replace("%player%", e.getPlayer().getDisplayName());
		for(Player p : Bukkit.getOnlinePlayers()) {
		if(getConfig().getBoolean("Settings." + e.getPlayer().getName() + ".QuitMessage")) {
		p.sendMessage(ChatColor.translateAlternateColorCodes('&', quit));
		}
		}
		// Null suppresses Bukkit's built-in quit broadcast.
		e.setQuitMessage(null);
		}
		
		@EventHandler
		public void onAutoSave(PlayerBedEnterEvent e)
		{
		// Entering a bed only saves the config and logs a console notice.
		saveConfig();
		getServer().getConsoleSender().sendMessage("§a[BJM Autosave] §bDie Config wurde automatisch gespeichert");
		}
		
		
		//command
		public boolean onCommand(CommandSender p, Command cmd, String label, String[] args) {
		// No arguments prints the help list.
		if (args.length == 0) {
		p.sendMessage("§8- BJM Help -");
		p.sendMessage("§8 - §e/bjm info §8Shows the Plugin version and important informations");
		p.sendMessage("§8 - §e/bjm totaljoins §8Shows all Joins in a Number");
		p.sendMessage("§8 - §e/bjm display <join/quit/motd> §8Shows the Messages");
		p.sendMessage("§8 - §e/bjm settings §8Configurate your join");
		p.sendMessage("§8 - §e/bjm reload §8Reloads the Config");
		
		}else {
			// Subcommand names match case-insensitively; info, secret, totaljoins and reload work
			// for any sender, the console included.
			if (args[0].equalsIgnoreCase("info")) {
				p.sendMessage("§8- §eBJM Info §8-");
				p.sendMessage("§aBJM 3.6 / BJM2 1.4");
				p.sendMessage("§8Check if this the newest version");
				p.sendMessage("§8https://www.spigotmc.org/resources/bjm-betterjoin-quit-message-1-8-1-9.20293/");
				return true;
				}
				
				if (args[0].equalsIgnoreCase("secret")) {
				p.sendMessage("§eOh a secret Hunter :3");
				return true;
				}
				
				if (args[0].equalsIgnoreCase("totaljoins")) {
				// A missing key reads as 0.
				int tj = getConfig().getInt("Config.Totaljoins");
				p.sendMessage("§e" + tj);
				return true;
				}
				
				if (args[0].equalsIgnoreCase("reload")) {
				// Rereads the file from disk; edited templates take effect on the next join or
				// display, since every handler reads the config again.
				reloadConfig();
				p.sendMessage("§eThe Config was updated");
				
				}else { if (args[0].equalsIgnoreCase("display")) {
				// display and settings only work for players; other senders are told so.
				if(!(p instanceof Player)) {
				p.sendMessage("§cOnly players can use this command");
				return true;
				}
				Player pp = (Player) p;
				// args[1] is read only after this length check, so /bjm display alone cannot index
				// past the array.
				if(args.length == 1) {
				p.sendMessage("§3/bjm display <join/quit/motd>");
				return true;
				}
				// join, quit and motd preview the texts with the caller's own display name; any
				// other sub-argument besides api returns without output.
				if(args[1].equalsIgnoreCase("join")) {
				String join = getConfig().getString("Config.Join");
				join = join.replace("%player%", pp.getDisplayName());
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', join));
				}else { if(args[1].equalsIgnoreCase("quit")) {
				String quit = getConfig().getString("Config.Quit");
				quit = quit.replace("%player%", pp.getDisplayName());
				pp.sendMessage(ChatColor.translateAlternateColorCodes('&', quit));
				}else {if(args[1].equalsIgnoreCase("motd")) {
				String r1 = getConfig().getString("SM.r1");
				r1 = r1.replace("%player%", pp.getDisplayName());
				pp.sendMessage(ChatColor.translateAlternateColorCodes('&', r1));
				String r2 = getConfig().getString("SM.r2");
				r2 = r2.replace("%player%", pp.getDisplayName());
				pp.sendMessage(ChatColor.translateAlternateColorCodes('&', r2));
				String r3 = getConfig().getString("SM.r3");
				r3 = r3.replace("%player%", pp.getDisplayName());
				pp.sendMessage(ChatColor.translateAlternateColorCodes('&', r3));
				String r4 = getConfig().getString("SM.r4");
				r4 = r4.replace("%player%", pp.getDisplayName());
				pp.sendMessage(ChatColor.translateAlternateColorCodes('&', r4));
				
				}else {if(args[1].equalsIgnoreCase("api")){
					// When APIManager.useAPI is true, which API.activateAPI sets, nothing is
					// printed.
					if(APIManager.useAPI == false) {
					p.sendMessage("§3#################################################");
					p.sendMessage("#     §eEs konnte kein API gefunden                 #");
					p.sendMessage("#             §ewerden                              #");
					p.sendMessage("###################################################");
					} 
					}else {
					return true;
					}
				}}}
				}else {
				if(args[0].equalsIgnoreCase("settings")) {
				if(!(p instanceof Player)) {
				p.sendMessage("§cOnly players can use this command");
				return true;
				}
				Player pp = (Player) p;
				// Menu1 recognises this view only by its title, so it must stay equal to the title
				// of BJM.settings.
				Inventory settings = Bukkit.createInventory(null, 9, BJM.settings.getName());
				String ogui = getConfig().getString("Config.OpenGUI");
				ogui = ogui.replace("%player%", pp.getDisplayName());
				pp.sendMessage(ChatColor.translateAlternateColorCodes('&', ogui));
				// Slot 2 holds the join button, slot 4 the MOTD button and slot 6 the quit button,
				// each as the ON or OFF item matching the stored flag.
				if(getConfig().getBoolean("Settings." + pp.getName() + ".JoinMessage")) {
				settings.setItem(2, JoinON());
				}else {
				settings.setItem(2, JoinOFF());
				}
				if(getConfig().getBoolean("Settings." + pp.getName() + ".MOTD")) {
				settings.setItem(4, MOTDON());
				}else {
				settings.setItem(4, MOTDOFF());
				}
				if(getConfig().getBoolean("Settings." + pp.getName() + ".QuitMessage")) {
				settings.setItem(6, QuitON());
				}else {
				settings.setItem(6, QuitOff());
				}
				pp.openInventory(settings);
				
				}else {
				// Any other first argument repeats the help text.
				p.sendMessage("§8- BJM Help -");
				p.sendMessage("§8 - §e/bjm info §8Shows the Plugin version and important informations");
				p.sendMessage("§8 - §e/bjm totaljoins §8Shows all Joins in a Number");
				p.sendMessage("§8 - §e/bjm display <join/quit/motd> §8Shows the Messages");
				p.sendMessage("§8 - §e/bjm settings §8Configurate your join");
				p.sendMessage("§8 - §e/bjm reload §8Reloads the Config");
				
				}
				}
				}
				}
				// Reached by reload, settings, display join/quit/motd/api and unknown subcommands.
				return true;
	
	}

	/**
	 * ON buttons use clay data value 5 and OFF buttons 14. Menu1 tells buttons apart with
	 * ItemStack.equals against freshly built copies, so material, data value, name and lore must
	 * stay the same between building and matching.
	 */
	public ItemStack QuitON() {
			ItemStack item = new ItemStack(Material.STAINED_CLAY, 1, (short) 5);
			ItemMeta meta = item.getItemMeta();
			List<String> lore = new ArrayList<>();
			lore.add("§7Deactivate the Quit Message(Click to Deactivate)");
			lore.add("§aON");
			item.setAmount(1);
			meta.setDisplayName("§aQuit Message");
			meta.setLore(lore);
			item.setItemMeta(meta);
			return item;
		}
	
	/**
	 * Shown when QuitMessage is false; clicking it sets the flag back to true.
	 */
	public ItemStack QuitOff() {
		ItemStack item = new ItemStack(Material.STAINED_CLAY, 1, (short) 14);
		ItemMeta meta = item.getItemMeta();
		List<String> lore = new ArrayList<>();
		lore.add("§7Activate the Quit Message(Click to Activate)");
		lore.add("§cOFF");
		item.setAmount(1);
		meta.setDisplayName("§cQuit Message");
		meta.setLore(lore);
		item.setItemMeta(meta);
		return item;
	}
	
	/**
	 * Shown in slot 2 while JoinMessage is true; clicking it turns the flag off.
	 */
	public ItemStack JoinON() {
		ItemStack item = new ItemStack(Material.STAINED_CLAY, 1, (short) 5);
		ItemMeta meta = item.getItemMeta();
		List<String> lore = new ArrayList<>();
		lore.add("§7Deactivate the Join Message(Click to Deactivate)");
		lore.add("§aON");
		item.setAmount(1);
		meta.setDisplayName("§aJoin Message");
		meta.setLore(lore);
		item.setItemMeta(meta);
		return item;
	}
	
	/**
	 * Shown when JoinMessage is false; clicking it sets the flag back to true.
	 */
	public ItemStack JoinOFF() {
		ItemStack item = new ItemStack(Material.STAINED_CLAY, 1, (short) 14);
		ItemMeta meta = item.getItemMeta();
		List<String> lore = new ArrayList<>();
		lore.add("§7Activate the Join Message(Click to Activate)");
		lore.add("§cOFF");
		item.setAmount(1);
		meta.setDisplayName("§cJoin Message");
		meta.setLore(lore);
		item.setItemMeta(meta);
		return item;
	}
	
	/**
	 * The MOTD flag decides whether onJoin sends the four SM rows.
	 */
	public ItemStack MOTDON() {
		ItemStack item = new ItemStack(Material.STAINED_CLAY, 1, (short) 5);
		ItemMeta meta = item.getItemMeta();
		List<String> lore = new ArrayList<>();
		lore.add("§7Deactivate the MOTD(Click to Deactivate)");
		lore.add("§aON");
		item.setAmount(1);
		meta.setDisplayName("§aMOTD");
		meta.setLore(lore);
		item.setItemMeta(meta);
		return item;
	}
	
	/**
	 * Shown when MOTD is false; clicking it sets the flag back to true.
	 */
	public ItemStack MOTDOFF() {
		ItemStack item = new ItemStack(Material.STAINED_CLAY, 1, (short) 14);
		ItemMeta meta = item.getItemMeta();
		List<String> lore = new ArrayList<>();
		lore.add("§7Activate the MOTD(Click to Activate)");
		lore.add("§cOFF");
		item.setAmount(1);
		meta.setDisplayName("§cMOTD");
		meta.setLore(lore);
		item.setItemMeta(meta);
		return item;
	}
	
	/**
	 * Receives clicks in every inventory on the server and acts only when the title below matches.
	 */
	@EventHandler
	public void Menu1(InventoryClickEvent e) {
		Player p = (Player) e.getWhoClicked();
		// Only clicks on an item in the settings inventory, recognised by its title, are handled.
		if(e.getInventory().getName() == settings.getName() && e.getCurrentItem() != null) {
			// Each branch stores the opposite of the state the clicked button shows, saves, closes
			// the view and reruns /bjm settings. Example: clicking the ON quit button stores
			// QuitMessage false, and the reopened slot 6 shows the OFF button.
			if(e.getCurrentItem().equals(QuitON())) {
				// Cancelling keeps the button from being taken out of the inventory.
				e.setCancelled(true);
				getConfig().set("Settings." + p.getName() + ".QuitMessage", false);
				saveConfig();
				p.closeInventory();
				// dispatchCommand goes through onCommand with the player as sender, so the OpenGUI
				// message is sent again as the GUI reopens.
				Bukkit.dispatchCommand(p, "bjm settings");
			}else {
			if(e.getCurrentItem().equals(QuitOff())) {
				e.setCancelled(true);
				getConfig().set("Settings." + p.getName() + ".QuitMessage", true);
				saveConfig();
				p.closeInventory();
				Bukkit.dispatchCommand(p, "bjm settings");
			}else {
			if(e.getCurrentItem().equals(JoinON())) {
				e.setCancelled(true);
				getConfig().set("Settings." + p.getName() + ".JoinMessage", false);
				saveConfig();
				p.closeInventory();
				Bukkit.dispatchCommand(p, "bjm settings");
			}else {
			if(e.getCurrentItem().equals(JoinOFF())) {
				e.setCancelled(true);
				getConfig().set("Settings." + p.getName() + ".JoinMessage", true);
				saveConfig();
				p.closeInventory();
				Bukkit.dispatchCommand(p, "bjm settings");
			}else {
			if(e.getCurrentItem().equals(MOTDON())) {
				e.setCancelled(true);
				getConfig().set("Settings." + p.getName() + ".MOTD", false);
				saveConfig();
				p.closeInventory();
				Bukkit.dispatchCommand(p, "bjm settings");
			}else {
			if(e.getCurrentItem().equals(MOTDOFF())) {
				e.setCancelled(true);
				getConfig().set("Settings." + p.getName() + ".MOTD", true);
				saveConfig();
				p.closeInventory();
				Bukkit.dispatchCommand(p, "bjm settings");
			}		
			}
			}
			}
			}
			}
		}
	}
	//BJM API methods
	public static void changejoinmessage(String message) {
		// These static setters store the given text as is in the matching v field; null is
		// accepted.
		v.joinmessageapi = message;
	}
	public static void changeleavemessage(String message) {
		v.leavemessageapi = message;
	}
	public static void setmotdROW1(String message) {
		v.motd1messageapi = message;
	}
	public static void setmotdrROW2(String message) {
		v.motd2messageapi = message;
	}
	public static void setmotdrROW3(String message) {
		v.motd3messageapi = message;
	}
	public static void setmotdROW4(String message) {
		v.motd4messageapi = message;
	}
}
