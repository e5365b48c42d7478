// Stand-in for the Bukkit API; not part of Blings.
package org.bukkit.event;

public interface Listener
{
}
