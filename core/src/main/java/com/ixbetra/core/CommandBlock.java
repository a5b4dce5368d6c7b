package com.ixbetra.core;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class CommandBlock implements Listener
{
	@EventHandler
	public void checkCommand(PlayerCommandPreprocessEvent e)
	{
		//The base of the sent command - '/help' from '/help me'
		String[] word = e.getMessage().split(" ");
		String label = word[0];
		if(label.contains("/")) label = label.substring(1);
		
		Player player = e.getPlayer();
		//Check normally first
		if(Block.isBlocked(player, label))
		{
			e.setCancelled(true);
			player.sendMessage(Messages.getMessage("noperms"));
			return;
		}
		
		//Everything after the base label, including the leading space
		String arguments = e.getMessage().substring(word[0].length());
		// Check every prefix of the typed command against the blocked list
		//The label built up word by word, to check more specific commands / command overwriting
		String cmd = "";
		for(String s : word)
		{
			//Appends each following word with a space so multi-word blocked commands are caught too,
			//e.g. '/issue report' as well as '/issue delete request'.
			if(!s.equalsIgnoreCase(word[0]))
			{
				cmd += " " + s;
			}
			else
			{
				cmd = label;
			}
			// Each prefix is checked, so "/issue delete request" tests "issue", then "issue
			// delete", then the full text. The first blocked prefix cancels.
			if(Block.isBlocked(player, cmd))
			{
				e.setCancelled(true);
				player.sendMessage(Messages.getMessage("noperms"));
				return;
			}
		}
		
		// An exact match on the whole message wins over a label-only match.
		if(Change.isChanged(e.getMessage()))
		{
			// Cancelling stops the typed command from also running alongside the mapped one.
			e.setCancelled(true);
			player.performCommand(Change.getChanged(e.getMessage()));
			return;
		}
		
		//Change the command if it set to run another.
		if(Change.isChanged(label.toLowerCase()))
		{
			// Cancelling stops the typed command from running as well as the replacement.
			e.setCancelled(true);
			//performCommand takes the command without the leading '/'.
			//arguments start with a space.
			player.performCommand(Change.getChanged(label.toLowerCase()) + arguments);
		}
	}
}
