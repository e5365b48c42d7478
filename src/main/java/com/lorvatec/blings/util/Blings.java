/*
 * Keeps player balances keyed by name in a static map and in players.yml under the Money section.
 * Reads go straight to the file, while setMoney, addMoney and removeMoney update the map and then
 * write every map entry back to the file. The map therefore holds only names changed since the
 * class was loaded.
 */
package com.lorvatec.blings.util;

import com.lorvatec.blings.Main;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Set;

import org.bukkit.configuration.file.YamlConfiguration;

public class Blings {
	
	public static HashMap<String, Double> bal = new HashMap<String, Double>();
	
	public static HashMap<String, Double> getMoneyMap()
	{
		return bal; 
	}
	
	public static Double getMoney(String player)
	{
		File playersfile = new File(Main.instance.getDataFolder() + File.separator, "players.yml");
		YamlConfiguration players = YamlConfiguration.loadConfiguration(playersfile);
		// getDouble yields 0 for a name with no entry, so unknown players read as having nothing.
		return players.getDouble("Money." + player);
	}
	
	public static boolean hasAccount(String player)
	{
		File playersfile = new File(Main.instance.getDataFolder() + File.separator, "players.yml");
		YamlConfiguration players = YamlConfiguration.loadConfiguration(playersfile);
		return players.contains("Money." + player);
	}
	
	public static void setMoney(String player, double amount)
	{
		bal.put(player, amount);
		saveMoney();
	}
	
	public static void addMoney(String player, double amount)
	{
		// Adds to the balance read from the file: 10 stored plus 5 puts 15 in the map before
		// saving.
		bal.put(player, getMoney(player) + amount);
		saveMoney();
	}
	
	public static void removeMoney(String player, double amount)
	{
		bal.put(player, getMoney(player) - amount);
		saveMoney();
	}

	public static void saveMoney()
	{
		File playersfile = new File(Main.instance.getDataFolder() + File.separator, "players.yml");
		// The current file is loaded first so entries absent from the map survive the save.
		YamlConfiguration players = YamlConfiguration.loadConfiguration(playersfile);
		Set<String> names = Blings.getMoneyMap().keySet();
		for(String p : names)
		{
			players.set("Money." + p, Blings.getMoneyMap().get(p));
			try {
				players.save(playersfile);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	public static void loadMoney()
	{
		File playersfile = new File(Main.instance.getDataFolder() + File.separator, "players.yml");
		YamlConfiguration.loadConfiguration(playersfile);
	}
}
