// Stand-in for the Bukkit API; not part of Blings.
package org.bukkit.plugin;

public interface Plugin
{
}
