/*
 * Gives each joining player whose name has no entry in the players file a starting balance of
 * zero.
 */
package com.lorvatec.blings.usage;

import com.lorvatec.blings.util.Blings;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class Events implements Listener {

	@EventHandler
	public void onJoin(PlayerJoinEvent e)
	{
		Player p = e.getPlayer();
		if(!Blings.hasAccount(p.getName())){
			Blings.setMoney(p.getName(), 0);
		}
	}
}
