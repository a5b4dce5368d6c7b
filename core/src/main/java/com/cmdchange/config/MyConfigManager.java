package com.cmdchange.config;

import java.io.File;

import org.bukkit.plugin.Plugin;

public class MyConfigManager
{
	private Plugin plugin;
	
	public MyConfigManager(Plugin plugin)
	{
		this.plugin = plugin;
	}
	
	/**
	 * A YAML file in the plugin's data folder, read now and written by saveConfig.
	 */
	public MyConfig getNewConfig(String fileName)
	{
		return new MyConfig(new File(plugin.getDataFolder(), fileName));
	}
}
