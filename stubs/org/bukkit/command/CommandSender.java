// Stand-in for the Bukkit API; not part of Blings.
package org.bukkit.command;

public interface CommandSender
{
	void sendMessage(String message);
}
