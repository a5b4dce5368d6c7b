// Stand-in for the Bukkit API: only what the plug-in calls.
package org.bukkit.plugin;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;

public interface Plugin
{
	YamlConfiguration getConfig();
	
	void saveConfig();
	
	File getDataFolder();
}
