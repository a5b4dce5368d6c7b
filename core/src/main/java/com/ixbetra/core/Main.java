/*
 * Plugin entry point: on enable it loads the two YAML stores used for rename and block lookups,
 * applies default settings, and registers the command handler and the chat-command listener.
 */
package com.ixbetra.core;

import com.cmdchange.config.MyConfig;
import com.cmdchange.config.MyConfigManager;

import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin
{
	private static Plugin plugin;
	MyConfigManager manager;
	public static MyConfig commands, blocked;
	
	public static Plugin getPlugin()
	{
		return plugin;
	}
	
	public void onEnable()
	{
		// Set before the defaults are applied, since Settings and Messages reach the config
		// through getPlugin().
		plugin = this;
		manager = new MyConfigManager(this);
		commands = manager.getNewConfig("Commands.yml");
		blocked = manager.getNewConfig("Blocked.yml");
		Settings.setDefaults();
		
		getCommand("cmdchange").setExecutor(new ChangeCommand());
		getServer().getPluginManager().registerEvents(new CommandBlock(), this);
	}
	
	public void onDisable()
	{
		plugin = null;
	}
}
