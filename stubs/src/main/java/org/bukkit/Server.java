// Stand-in for a Minecraft server, not the real one: it loads the plug-in that plugin.yml on the
// classpath names, feeds it the commands that players type and prints what players are told.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server
{
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final Map<String, Player> players = new HashMap<>();
	private final JavaPlugin plugin;
	
	/**
	 * Loads and enables the plug-in, with its data folder at plugins/<name> under the given folder.
	 */
	@SuppressWarnings("unchecked")
	public Server(File folder) throws Exception
	{
		Map<String, Object> description;
		try(InputStream in = Server.class.getClassLoader().getResourceAsStream("plugin.yml"))
		{
			description = new Yaml().load(in);
		}
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, new File(folder, "plugins/" + description.get("name")));
		Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.get("commands");
		for(Map.Entry<String, Map<String, Object>> entry : declared.entrySet())
		{
			PluginCommand command = new PluginCommand();
			commands.put(entry.getKey().toLowerCase(), command);
			for(Object alias : (List<Object>) entry.getValue().getOrDefault("aliases", List.of()))
			{
				commands.put(alias.toString().toLowerCase(), command);
			}
		}
		plugin.onEnable();
	}
	
	public PluginManager getPluginManager()
	{
		return pluginManager;
	}
	
	public PluginCommand getPluginCommand(String name)
	{
		return commands.get(name.toLowerCase());
	}
	
	/**
	 * One player object per name for the whole run.
	 */
	public Player getPlayer(String name)
	{
		return players.computeIfAbsent(name, n -> new Player(n, this));
	}
	
	/**
	 * A line a player types: the listeners see it first, then it runs unless one cancelled it.
	 */
	public void chat(Player player, String line)
	{
		PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, line);
		pluginManager.callEvent(event);
		if(!event.isCancelled()) dispatch(player, line.substring(1));
	}
	
	/**
	 * Runs a command line without its slash, as performCommand does: no event is fired.
	 */
	public boolean dispatch(CommandSender sender, String commandLine)
	{
		String[] words = commandLine.split(" ");
		PluginCommand command = getPluginCommand(words[0]);
		if(command == null)
		{
			sender.sendMessage("Unknown command: /" + commandLine);
			return false;
		}
		return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}
	
	public void shutdown()
	{
		plugin.onDisable();
	}
	
	/**
	 * Reads "<player> /<command>", "<player> +<permission>" or "console /<command>" lines from standard input.
	 */
	public static void main(String[] args) throws Exception
	{
		Server server = new Server(new File(args.length > 0 ? args[0] : "."));
		CommandSender console = message -> System.out.println("[console] " + message);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for(String line; (line = in.readLine()) != null;)
		{
			String[] parts = line.trim().split(" ", 2);
			if(parts.length < 2) continue;
			if(parts[0].equals("console") && parts[1].startsWith("/")) server.dispatch(console, parts[1].substring(1));
			else if(parts[1].startsWith("/")) server.chat(server.getPlayer(parts[0]), parts[1]);
			else if(parts[1].startsWith("+")) server.getPlayer(parts[0]).addPermission(parts[1].substring(1));
		}
		server.shutdown();
	}
}
