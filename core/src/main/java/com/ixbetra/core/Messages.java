/*
 * Resolves player-facing text from the messages section of the plugin config and falls back to
 * built-in defaults; setDefaults writes the noperms text only when it is absent.
 */
package com.ixbetra.core;

import net.md_5.bungee.api.ChatColor;

public class Messages
{
	public static String getMessage(String message)
	{
		if(Main.getPlugin().getConfig().get("messages." + message) != null)
		{
			return Main.getPlugin().getConfig().getString("messages." + message);
		}
		else
		{
			return getDefault(message);
		}
	}
	
	public static void setDefaults()
	{
		if(Main.getPlugin().getConfig().get("messages.noperms") == null)
		{
			Main.getPlugin().getConfig().set("messages.noperms", getDefault("noperms"));
			Main.getPlugin().saveConfig();
		}
	}
	
	/**
	 * Only 'noperms' has its own text; any other key yields the generic error line.
	 */
	public static String getDefault(String message)
	{
		switch(message)
		{
		case "noperms":
			return ChatColor.RED + "You cannot use this command!";
			
		}
		return ChatColor.RED + "There has been an error!";
	}
}
