/*
 * Stores command renames in the commands config, keyed by the lowercase new name with the
 * lowercase command it should run as the value, and saves after each write.
 */
package com.ixbetra.core;

public class Change
{
	public static void addChange(String oldCommand, String newCommand)
	{
		if(oldCommand.contains("/")) oldCommand = oldCommand.substring(1);
		if(newCommand.contains("/")) newCommand = newCommand.substring(1);
		Main.commands.set(newCommand.toLowerCase(), oldCommand.toLowerCase());
		Main.commands.saveConfig();
	}
	
	public static void removeChange(String newCommand)
	{
		if(newCommand.contains("/")) newCommand = newCommand.substring(1);
		Main.commands.set(newCommand.toLowerCase(), null);
		Main.commands.saveConfig();
	}
	
	public static boolean isChanged(String newCommand)
	{
		// Stripped and lowercased like the stored keys, so '/Home' and 'home' find the same entry.
		if(newCommand.contains("/")) newCommand = newCommand.substring(1);
		if(Main.commands.get(newCommand.toLowerCase()) != null) return true;
		return false;
	}
	
	public static String getChanged(String newCommand)
	{
		// Returns null for an unmapped name; the check goes through isChanged before the value is
		// read.
		if(!isChanged(newCommand)) return null;
		if(newCommand.contains("/")) newCommand = newCommand.substring(1);
		return Main.commands.getString(newCommand.toLowerCase());
	}
}
