/*
 * Drives the plug-in end to end through the test Server, which reads plugin.yml, enables the main
 * class and passes each typed line to the listener, then to the command executor. Each test starts
 * a fresh server over its own empty folder, and restart rebuilds it so only what was saved to
 * files carries over.
 */
package com.ixbetra.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The plug-in's commands through the stand-in server, which loads it from its plugin.yml.
 */
class CommandChangeTest
{
	static final String NOPERMS = "\u00a7cYou cannot use this command!";
	
	@TempDir
	File folder;
	Server server;
	Player staff, player;
	
	@BeforeEach
	void start() throws Exception
	{
		server = new Server(folder);
		staff = server.getPlayer("staff");
		staff.addPermission("command.change");
		player = server.getPlayer("player");
	}
	
	/**
	 * Returns the player's newest message, which is an older one if this line sent nothing, and
	 * throws if there are none.
	 */
	String type(Player p, String line)
	{
		server.chat(p, line);
		return p.messages.get(p.messages.size() - 1);
	}
	
	/**
	 * Rereads the file from disk, so assertions prove the value was saved, not just held.
	 */
	YamlConfiguration file(String name)
	{
		return YamlConfiguration.loadConfiguration(new File(folder, "plugins/CommandChange/" + name));
	}
	
	/**
	 * The new players lack every permission granted earlier, except command.change, which start
	 * gives staff again.
	 */
	void restart() throws Exception
	{
		server.shutdown();
		start();
	}
	
	@Test
	void startWritesDefaultsAndStopDisables()
	{
		assertEquals(NOPERMS, file("config.yml").getString("messages.noperms"));
		assertEquals(false, file("config.yml").get("multiplevotes"));
		assertEquals("\u00a7ahome will now run spawn!", type(staff, "/commandchange spawn home"));
		server.shutdown();
		// Shutdown runs onDisable, after which Main.getPlugin must give null.
		assertNull(Main.getPlugin());
	}
	
	@Test
	void changeRunsTheOldCommandWithTheArguments()
	{
		assertEquals("\u00a7ahome will now run spawn!", type(staff, "/cmdchange spawn home"));
		assertEquals("spawn", file("Commands.yml").getString("home"));
		// The test server has no spawn command, so the reply echoes what was dispatched: the
		// mapped name plus the typed argument.
		assertEquals("Unknown command: /spawn now", type(player, "/home now"));
	}
	
	@Test
	void changeToSeveralWordsRunsOnlyForThatName()
	{
		assertEquals("\u00a7ago home will now run spawn!", type(staff, "/cmdchange spawn go home"));
		// The whole line matches the stored two-word name, so spawn runs without arguments, while
		// '/go away' matches nothing and passes through.
		assertEquals("Unknown command: /spawn", type(player, "/go home"));
		assertEquals("Unknown command: /go away", type(player, "/go away"));
	}
	
	@Test
	void replacingAChangeAsksFirst()
	{
		type(staff, "/cmdchange spawn home");
		// The first attempt only asks for confirmation, so the file keeps the old mapping until
		// the line is repeated.
		assertEquals("\u00a7cAre you sure you want to change this command? It has already been changed!", type(staff, "/cmdchange tp home"));
		assertEquals("spawn", file("Commands.yml").getString("home"));
		assertEquals("\u00a7ahome will now run tp!", type(staff, "/cmdchange tp home"));
		assertEquals("Unknown command: /tp", type(player, "/home"));
	}
	
	@Test
	void removeRestoresTheCommand()
	{
		type(staff, "/cmdchange spawn home");
		assertEquals("\u00a7aYou have removed the command 'home'!", type(staff, "/cmdchange delete home"));
		assertEquals("Unknown command: /home", type(player, "/home"));
	}
	
	@Test
	void blockRefusesThoseWithoutThePermission()
	{
		assertEquals("\u00a7aYou have limited the command ban to people with permission command.bypass!", type(staff, "/cmdchange block all ban"));
		assertEquals("\u00a7aYou have limited the command issue report to people with permission staff.chat!", type(staff, "/cmdchange block staff.chat issue report"));
		// 'all' blocks everyone lacking command.bypass, and the stored 'issue report' blocks any
		// line starting with it but leaves '/issue list' alone.
		assertEquals(NOPERMS, type(player, "/ban x"));
		assertEquals(NOPERMS, type(player, "/issue report x"));
		assertEquals("Unknown command: /issue list", type(player, "/issue list"));
		player.addPermission("staff.chat");
		assertEquals("Unknown command: /issue report x", type(player, "/issue report x"));
		// staff.chat does not lift the 'all' block; only command.bypass does.
		assertEquals(NOPERMS, type(player, "/ban x"));
		player.addPermission("command.bypass");
		assertEquals("Unknown command: /ban x", type(player, "/ban x"));
	}
	
	@Test
	void unblockLetsTheCommandRun()
	{
		type(staff, "/cmdchange block staff.chat issue report");
		assertEquals("\u00a7aYou have unblocked the command issue report!", type(staff, "/cmdchange unblock issue report"));
		assertEquals("Unknown command: /issue report x", type(player, "/issue report x"));
	}
	
	@Test
	void editedMessageIsShownAfterRestart() throws Exception
	{
		type(staff, "/cmdchange block all ban");
		File config = new File(folder, "plugins/CommandChange/config.yml");
		// Edits the saved file, then restarts so the plugin rereads it; the listener's refusal and
		// the command's permission refusal both show the new text.
		Files.writeString(config.toPath(), Files.readString(config.toPath()).replace("You cannot use this command!", "No."));
		restart();
		assertEquals("\u00a7cNo.", type(player, "/ban x"));
		assertEquals("\u00a7cNo.", type(player, "/cmdchange spawn home"));
	}
	
	@Test
	void refusals()
	{
		List<String> console = new ArrayList<>();
		// A console sender collects replies; non-players are refused without any message.
		server.dispatch(console::add, "cmdchange spawn home");
		assertEquals(List.of(), console);
		assertEquals(NOPERMS, type(player, "/cmdchange spawn home"));
		assertTrue(type(staff, "/cmdchange spawn").startsWith("\u00a77Invalid Arguments! /cmdchange <old command name>"));
		assertEquals("\u00a77Invalid Arguments! /cmdchange block <command> <permission/all>", type(staff, "/cmdchange block ban"));
		// Refused attempts must leave nothing stored under these keys.
		assertNull(file("Commands.yml").get("home"));
		assertNull(file("Blocked.yml").get("ban"));
	}
	
	@Test
	void changesAndBlocksSurviveARestart() throws Exception
	{
		type(staff, "/cmdchange spawn home");
		type(staff, "/cmdchange block all ban");
		restart();
		assertEquals("Unknown command: /spawn", type(player, "/home"));
		assertEquals(NOPERMS, type(player, "/ban"));
	}
}
