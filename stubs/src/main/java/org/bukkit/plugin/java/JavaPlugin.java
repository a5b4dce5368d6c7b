// Stand-in for the Bukkit API: a plug-in's main class, with config.yml in its data folder.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin
{
	private Server server;
	private File dataFolder;
	private YamlConfiguration config;
	
	/**
	 * Called by the stand-in server before onEnable.
	 */
	public void init(Server server, File dataFolder)
	{
		this.server = server;
		this.dataFolder = dataFolder;
	}
	
	public void onEnable()
	{
	}
	
	public void onDisable()
	{
	}
	
	public Server getServer()
	{
		return server;
	}
	
	public File getDataFolder()
	{
		return dataFolder;
	}
	
	public PluginCommand getCommand(String name)
	{
		return server.getPluginCommand(name);
	}
	
	public YamlConfiguration getConfig()
	{
		// Unlike Bukkit, no defaults from the jar's own config.yml are attached; only the
		// data-folder file is read.
		if(config == null) config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
		return config;
	}
	
	public void saveConfig()
	{
		try
		{
			getConfig().save(new File(dataFolder, "config.yml"));
		}
		catch(IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}
}
