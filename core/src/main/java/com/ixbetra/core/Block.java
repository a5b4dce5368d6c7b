/*
 * Keeps the blocked-command list in the blocked config, mapping a lowercase command name to a
 * permission or to "all", and decides per player whether that command is refused; each change is
 * saved at once.
 */
package com.ixbetra.core;

import org.bukkit.entity.Player;

public class Block
{
	public static void addBlock(String blockCommand, String permission)
	{
		// A name containing a slash loses its first character, so '/spawn' is stored as 'spawn'.
		if(blockCommand.contains("/")) blockCommand = blockCommand.substring(1);
		Main.blocked.set(blockCommand.toLowerCase(), permission);
		Main.blocked.saveConfig();
	}
	
	public static void removeBlock(String blockCommand)
	{
		if(blockCommand.contains("/")) blockCommand = blockCommand.substring(1);
		Main.blocked.set(blockCommand.toLowerCase(), null);
		Main.blocked.saveConfig();
	}
	
	/**
	 * The bypass permission wins first, an unlisted name is never blocked and "all" blocks
	 * everyone else; otherwise the player needs the stored permission. The name is not
	 * slash-stripped here.
	 */
	public static boolean isBlocked(Player p, String blockCommand)
	{
		if(p.hasPermission("command.bypass")) return false;
		if(Main.blocked.get(blockCommand.toLowerCase()) == null) return false;
		if(Main.blocked.getString(blockCommand.toLowerCase()).equalsIgnoreCase("all")) return true;
		if(p.hasPermission(Main.blocked.getString(blockCommand.toLowerCase()))) return false;
		return true;
	}
}
