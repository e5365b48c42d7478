// Stand-in for the Bukkit API; not part of Blings.
package org.bukkit;

public enum ChatColor
{
	GRAY('7'), DARK_GREEN('2'), WHITE('f'), BLUE('9'), GOLD('6');

	private final char code;

	ChatColor(char code)
	{
		this.code = code;
	}

	@Override
	public String toString()
	{
		return "\u00a7" + code;
	}
}
