// Stand-in for the Bukkit API: a player of the stand-in server, who is granted permissions by
// name and whose messages are printed and kept.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender
{
	private final String name;
	private final Server server;
	private final Set<String> permissions = new HashSet<>();
	public final List<String> messages = new ArrayList<>();
	
	public Player(String name, Server server)
	{
		this.name = name;
		this.server = server;
	}
	
	public void addPermission(String permission)
	{
		permissions.add(permission.toLowerCase());
	}
	
	public boolean hasPermission(String permission)
	{
		return permissions.contains(permission.toLowerCase());
	}
	
	public void sendMessage(String message)
	{
		messages.add(message);
		System.out.println("[" + name + "] " + message);
	}
	
	public boolean performCommand(String command)
	{
		return server.dispatch(this, command);
	}
}
