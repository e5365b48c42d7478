/*
 * On enable, stores the plugin in a static field, hands the money command to its executor and
 * registers the join listener.
 */
package com.lorvatec.blings;

import com.lorvatec.blings.usage.Commands;
import com.lorvatec.blings.usage.Events;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandExecutor;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin{
	
	/**
	 * Set first in onEnable because Blings finds its data folder through it.
	 */
	public static Main instance;
	
	@Override
	public void onEnable()
	{
		instance = this;
		registerCommand(new Commands(), "money");
		registerEvent(new Events());
	}
	
	public void registerEvent(Listener listener)
	{
		Bukkit.getPluginManager().registerEvents(listener, this);
	}
	
	public void registerCommand(CommandExecutor commandexecutor, String command)
	{
		getCommand(command).setExecutor(commandexecutor);
	}

}
