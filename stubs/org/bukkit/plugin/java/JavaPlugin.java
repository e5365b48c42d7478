// Stand-in for the Bukkit API; not part of Blings.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin
{
	private File dataFolder;

	public void onEnable()
	{
	}

	public final void setDataFolder(File dataFolder)
	{
		this.dataFolder = dataFolder;
	}

	public File getDataFolder()
	{
		return dataFolder;
	}

	/**
	 * Unlike Bukkit, this never checks which plugin owns the command.
	 */
	public PluginCommand getCommand(String name)
	{
		return Bukkit.getPluginCommand(name);
	}
}
