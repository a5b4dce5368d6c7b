package com.ixbetra.core;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ChangeCommand implements CommandExecutor
{
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
	{
		//cmdchange, commandchange
		// Both aliases of the command are handled here; any other label falls through and returns true
		// without doing anything.
		if(label.equalsIgnoreCase("cmdchange") || label.equalsIgnoreCase("commandchange"))
		{
			//Only players can use this command.
			// Console and other non-player senders get no reply.
			if(!(sender instanceof Player)) return true;
			Player p = (Player) sender;
			//Check for permissions
			if(!p.hasPermission("command.change"))
			{
				p.sendMessage(Messages.getMessage("noperms"));
				return true;
			}
			//Too few arguments (wrong usage)
			// Every form needs at least two arguments, so a bare "remove" or "block" is rejected here.
			if(args.length < 2)
			{
				p.sendMessage(ChatColor.GRAY + "Invalid Arguments! /cmdchange <old command name> <new command name>, /cmdchange remove <changed command name>, /cmdchange block <permission/all> <command>, /cmdchange unblock <command>");
				return true;
			}
			// Sub-commands are matched on the first argument, so a change whose old name is
			// unblock, block, remove or delete cannot be added here.
			String oldCommand = args[0];
			String newCommand = args[1];
			
			//Unblock (remove from blocked - not remove change, use /cmdchange delete for that)
			if(oldCommand.equalsIgnoreCase("unblock"))
			{
				String msg = "";
				// Joins every argument after "unblock" with single spaces, so multi-word commands
				// such as "issue report" can be unblocked.
				for(int i = 1; i < args.length; i++)
				{
					msg += (i > 1 ? " " : "") + args[i];
				}
				Block.removeBlock(msg);
				p.sendMessage(ChatColor.GREEN + "You have unblocked the command " + msg + "!");
				return true;
			}
			
			//Block (prevent command usage in general)
			if(oldCommand.equalsIgnoreCase("block"))
			{
				if(args.length < 3)
				{
					p.sendMessage(ChatColor.GRAY + "Invalid Arguments! /cmdchange block <command> <permission/all>");
					return true;
				}
				// For block, the permission comes before the command words. "all" is stored as-is
				// and later blocks everyone without command.bypass.
				String permission = args[1].toLowerCase();
				String msg = "";
				for(int i = 2; i < args.length; i++)
				{
					msg += (i > 2 ? " " : "") + args[i];
				}
				Block.addBlock(msg, permission);
				if(permission.equalsIgnoreCase("all"))
					p.sendMessage(ChatColor.GREEN + "You have limited the command " + msg + " to people with permission command.bypass!");
				else
					p.sendMessage(ChatColor.GREEN + "You have limited the command " + msg + " to people with permission " + permission + "!");
				return true;
			}
			
			//Remove (remove change - not unblock)
			if(oldCommand.equalsIgnoreCase("remove") || oldCommand.equalsIgnoreCase("delete"))
			{
				Change.removeChange(newCommand);
				p.sendMessage(ChatColor.GREEN + "You have removed the command '" + newCommand + "'!");
				return true;
			}
			
			// Words after the second argument extend the new command name, separated by single spaces.
			for(int i = 2; i < args.length; i++)
			{
				newCommand = newCommand + " " + args[i];
			}
			
			//Check if it is already changed
			// Replacing a name that is already mapped goes through Confirm first.
			if(Change.isChanged(newCommand))
			{
				// The first attempt only records a pending confirmation and stops. The same player
				// repeating the command then goes through.
				if(!Confirm.hasConfirmed(p, "change this command? It has already been changed!")) return true;
			}
			//Add command
			// Stored lowercase; the listener lowercases the typed label before looking it up.
			Change.addChange(oldCommand.toLowerCase(), newCommand.toLowerCase());
			p.sendMessage(ChatColor.GREEN + newCommand + " will now run " + oldCommand + "!");
		}
		// Always true, so Bukkit never prints the plugin.yml usage text.
		return true;
	}
}
