/*
 * Applies startup defaults: message defaults first, then the multiplevotes flag, which is written
 * as false when missing and otherwise read into multivote.
 */
package com.ixbetra.core;

public class Settings
{	
	public static boolean multivote, ipchecking;
	
	public static void setDefaults()
	{
		Messages.setDefaults();
		
		//Set default relating to multiple votes
		if(Main.getPlugin().getConfig().get("multiplevotes") == null)
		{
			Main.getPlugin().getConfig().set("multiplevotes", false);
			Settings.multivote = false;
		}
		else
		{
			Settings.multivote = Main.getPlugin().getConfig().getBoolean("multiplevotes");
		}
		//Save the changes
		Main.getPlugin().saveConfig();
	}
}
