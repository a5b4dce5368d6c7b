package com.ixbetra.core;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ChangeCommand
implements CommandExecutor
{
  public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
  {
    // Both aliases of the command are handled here; any other label falls through and returns true
    // without doing anything.
    if ((label.equalsIgnoreCase("cmdchange")) || (label.equalsIgnoreCase("commandchange")))
    {
      // Console and other non-player senders get no reply.
      if (!(sender instanceof Player)) {
        return true;
      }
      Player player = (Player)sender;
      if (!player.hasPermission("command.change"))
      {
        player.sendMessage(Messages.getMessage("noperms"));
        return true;
      }
      // Every form needs at least two arguments, so a bare "remove" or "block" is rejected here.
      if (args.length < 2)
      {
        player.sendMessage(ChatColor.GRAY + 
          "Invalid Arguments! /cmdchange <old command name> <new command name>, /cmdchange remove <changed command name>, /cmdchange block <permission/all> <command>, /cmdchange unblock <command>");
        return true;
      }
      String oldCommand = args[0];
      String newCommand = args[1];
      if (oldCommand.equalsIgnoreCase("unblock"))
      {
        String msg = "";
        for (int i = 1; i < args.length; i++) {
          msg = msg + args[i];
        }
        Block.removeBlock(msg);
        player.sendMessage(ChatColor.GREEN + "You have unblocked the command " + msg + "!");
        return true;
      }
      if (oldCommand.equalsIgnoreCase("block"))
      {
        if (args.length < 3)
        {
          player.sendMessage(ChatColor.GRAY + "Invalid Arguments! /cmdchange block <command> <permission/all>");
          return true;
        }
        // The permission is the second argument and the command is everything from the third on.
        String permission = args[1].toLowerCase();
        String msg = "";
        for (int i = 2; i < args.length; i++) {
          msg = msg + args[i];
        }
        Block.addBlock(msg, permission);
        if (permission.equalsIgnoreCase("all")) {
          player.sendMessage(ChatColor.GREEN + "You have limited the command " + msg + " to people with permission command.bypass!");
        } else {
          player.sendMessage(ChatColor.GREEN + "You have limited the command " + msg + " to people with permission " + permission + "!");
        }
        return true;
      }
      if ((oldCommand.equalsIgnoreCase("remove")) || (oldCommand.equalsIgnoreCase("delete")))
      {
        Change.removeChange(newCommand);
        player.sendMessage(ChatColor.GREEN + "You have removed the command '" + newCommand + "'!");
        return true;
      }
      // Words after the second argument extend the new command name, separated by single spaces.
      if (args.length > 2) {
        for (int i = 2; i < args.length; i++) {
          newCommand = newCommand + " " + args[i];
        }
      }
      // Replacing a name that is already mapped goes through Confirm first.
      if ((!Change.isChanged(newCommand)) || 
        (Confirm.hasConfirmed(player, "change this command? It has already been changed!"))) {
        // Stored lowercase; the listener lowercases the typed label before looking it up.
        Change.addChange(oldCommand.toLowerCase(), newCommand.toLowerCase());
        player.sendMessage(ChatColor.GREEN + newCommand + " will now run " + oldCommand + "!");
      }
    }
    // Always true, so Bukkit never prints the plugin.yml usage text.
    return true;
  }
}
