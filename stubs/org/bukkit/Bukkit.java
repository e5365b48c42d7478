// Stand-in for the Bukkit API; not part of Blings.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public final class Bukkit
{
	static final Map<String, Player> players = new HashMap<String, Player>();
	static final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	static PluginManager pluginManager;

	/**
	 * Exact, case-sensitive lookup in this stub; Bukkit also matches a name prefix, ignoring case.
	 */
	public static Player getPlayer(String name)
	{
		return players.get(name);
	}

	public static PluginManager getPluginManager()
	{
		return pluginManager;
	}

	public static PluginCommand getPluginCommand(String name)
	{
		return commands.get(name);
	}
}
