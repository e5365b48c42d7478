// Stand-in for the Bukkit API; not part of Blings.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public interface Player extends CommandSender
{
	String getName();

	boolean hasPermission(String name);
}
