/*
 * Two-step confirmation: a player's first call records them, warns and returns false, and their
 * next call returns true and clears the entry, whatever message was passed.
 */
package com.ixbetra.core;

import java.util.HashMap;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.entity.Player;

public class Confirm
{
	public static HashMap<Player, String> confirm = new HashMap<>();
	
	public static boolean hasConfirmed(Player p, String message)
	{
		if(confirm.containsKey(p))
		{
			confirm.remove(p);
			return true;
		}
		confirm.put(p, message);
		p.sendMessage(ChatColor.RED + "Are you sure you want to " + message);
		return false;
	}
}
