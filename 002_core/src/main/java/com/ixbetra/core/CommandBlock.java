package com.ixbetra.core;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class CommandBlock
implements Listener
{
  @EventHandler
  public void checkCommand(PlayerCommandPreprocessEvent e)
  {
    String[] word = e.getMessage().split(" ");
    String label = word[0];
    // Only the first character is dropped, which assumes the slash leads the label.
    if (label.contains("/")) {
      label = label.substring(1);
    }
    Player player = e.getPlayer();
    if (Block.isBlocked(player, label))
    {
      e.setCancelled(true);
      player.sendMessage(Messages.getMessage("noperms"));
      return;
    }
    String arguments = "";
    if (word.length > 1) {
      arguments = e.getMessage().substring(word[0].length() + 1);
    }
    // Check every prefix of the typed command against the blocked list
    String cmd = "";
    for (String s : word)
    {
      if (!s.equalsIgnoreCase(word[0])) {
        cmd = cmd + " " + s;
      } else {
        // The first word keeps its slash, so "/ban bob now" checks "/ban", then "/ban bob", then
        // "/ban bob now".
        cmd = s;
      }
      if (Block.isBlocked(player, cmd))
      {
        e.setCancelled(true);
        player.sendMessage(Messages.getMessage("noperms"));
        return;
      }
    }
    // An exact match on the whole message wins over a label-only match.
    if (Change.isChanged(e.getMessage()))
    {
      // Cancelling stops the typed command from also running alongside the mapped one.
      e.setCancelled(true);
      player.performCommand(Change.getChanged(e.getMessage()));
      return;
    }
    if (Change.isChanged(label.toLowerCase()))
    {
      e.setCancelled(true);
      player.performCommand(Change.getChanged(label.toLowerCase()) + 
        arguments);
    }
  }
}
