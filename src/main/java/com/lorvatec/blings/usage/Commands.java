/*
 * Handles the money command for players only: with no arguments it shows the sender's balance, and
 * the first argument picks set, add, remove or pay. Set, add and remove each need their own
 * permission and change another online player's balance, while pay moves money from the sender to
 * another online player. Every balance read and write goes through Blings, whose getMoney reads
 * the players file on each call. An incomplete or mistyped subcommand gets a usage or error
 * message, and those paths end by returning false.
 */
package com.lorvatec.blings.usage;

import com.lorvatec.blings.util.Blings;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commands implements CommandExecutor{
	
	/**
	 * Chat prefixes: moneyprefix tags balance and pay messages, blingsprefix tags the set, add and
	 * remove replies.
	 */
	String moneyprefix = ChatColor.GRAY + "[" + ChatColor.DARK_GREEN + "Money" + ChatColor.GRAY + "]" + ChatColor.WHITE + " ";
	String blingsprefix = ChatColor.GRAY + "[" + ChatColor.DARK_GREEN + "Blings" + ChatColor.GRAY + "]" + ChatColor.WHITE + " ";

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
	{
		// p is null for the console, so it is only used inside the instanceof check below.
		Player p = sender instanceof Player ? (Player) sender : null;
		Blings.loadMoney();
		if(label.equalsIgnoreCase("money"))
		{
			if(sender instanceof Player)
			{
				// Checked before args[0] is read, so a bare /money never indexes an empty array.
				if(args.length == 0)
				{
					p.sendMessage(moneyprefix + ChatColor.WHITE + "You have $" + Blings.getMoney(p.getName()));
					return true;
				}
				if(args[0].equalsIgnoreCase("set")){
					if(!p.hasPermission("blings.set")){
						p.sendMessage(blingsprefix + "You don't have enough permission to do this");
						return true;
					}
					// With only a target given, an offline name is reported; an online one falls
					// through to the usage message.
					if(args.length == 2)
					{
						// Bukkit.getPlayer returns null when no online player matches the name, so
						// offline players count as missing.
						Player t = Bukkit.getPlayer(args[1]);
						if(t == null)
						{
							p.sendMessage(blingsprefix + "Player does not exist");
							return true;
						}
					}
					if(args.length == 3)
					{
						Player t = Bukkit.getPlayer(args[1]);
						if(t == null)
						{
							p.sendMessage(blingsprefix + "Player does not exist");
							return true;
						}
						double amount = 0;
						// A non-numeric amount such as "ten" throws NumberFormatException and ends
						// the command with Invalid amount.
						try{
							amount = Double.parseDouble(args[2]);
						}
						catch(Exception e){p.sendMessage(blingsprefix + "Invalid amount"); return true;}
						Blings.setMoney(t.getName(), amount);
						// The new balance is read back from the file that setMoney has just saved.
						p.sendMessage(blingsprefix + "You have set " + ChatColor.BLUE + t.getName() + ChatColor.WHITE + " money to $" + ChatColor.GOLD + Blings.getMoney(t.getName()));
						return true;
					}
					if(args.length !=3)
					{
						p.sendMessage(blingsprefix + "Usage: /money set <player> <amount>");
					}
				}
				if(args[0].equalsIgnoreCase("add"))
				{
					if(!p.hasPermission("blings.add")){
						p.sendMessage(blingsprefix + "You don't have enough permission to do this");
						return true;
					}
					if(args.length == 2)
					{
						Player t = Bukkit.getPlayer(args[1]);
						if(t == null)
						{
							p.sendMessage(blingsprefix + "Player does not exist");
							return true;
						}
					}
					if(args.length == 3)
					{
						Player t = Bukkit.getPlayer(args[1]);
						if(t == null)
						{
							p.sendMessage(blingsprefix + "Player does not exist");
							return true;
						}
						double amount = 0;
						try{
							amount = Double.parseDouble(args[2]);
						}
						catch(Exception e){p.sendMessage(blingsprefix + "Invalid amount"); return true;}
						Blings.addMoney(t.getName(), amount);
						p.sendMessage(blingsprefix + "You have added " + ChatColor.GOLD + "$" + amount + ChatColor.WHITE + " to " + ChatColor.BLUE + t.getName() + ChatColor.WHITE +" account");
						return true;
					}
					if(args.length !=3)
					{
						p.sendMessage(blingsprefix + "Usage: /money add <player> <amount>");
					}
				}
				if(args[0].equalsIgnoreCase("remove"))
				{
					if(!p.hasPermission("blings.remove")){
						p.sendMessage(blingsprefix + "You don't have enough permission to do this");
						return true;
					}
					if(args.length == 2)
					{
						Player t = Bukkit.getPlayer(args[1]);
						if(t == null)
						{
							p.sendMessage(blingsprefix + "Player does not exist");
							return true;
						}
					}
					if(args.length == 3)
					{
						Player t = Bukkit.getPlayer(args[1]);
						if(t == null)
						{
							p.sendMessage(blingsprefix + "Player does not exist");
							return true;
						}
						// A target with a zero balance skips parsing and gets the not-enough-money
						// reply, whatever the amount.
						if(Blings.getMoney(t.getName()) != 0.0)
						{
							double amount = 0;
							try{
								amount = Double.parseDouble(args[2]);
							}
							catch(Exception e){p.sendMessage(blingsprefix + "Invalid amount"); return true;}
							// Removal is allowed only up to the current balance: with 10 stored,
							// removing 4 leaves 6, while 12 gets the not-enough-money reply.
							if(amount <= Blings.getMoney(t.getName()))
							{
								Blings.removeMoney(t.getName(), amount);
								p.sendMessage(blingsprefix + "You have removed " + ChatColor.GOLD + "$" + amount + ChatColor.WHITE + " to " + ChatColor.BLUE + t.getName() + ChatColor.WHITE +" account");
								return true;
							}
						}
						p.sendMessage(blingsprefix + "Player does not have enough money");
					}
					if(args.length !=3)
					{
						p.sendMessage(blingsprefix + "Usage: /money remove <player> <amount>");
					}
				}
				if(args[0].equalsIgnoreCase("pay"))
				{
					if(args.length == 2)
					{
						Player t = Bukkit.getPlayer(args[1]);
						if(t == null)
						{
							p.sendMessage(blingsprefix + "Player does not exist");
							return true;
						}
					}
					if(args.length == 3)
					{
						Player t = Bukkit.getPlayer(args[1]);
						if(t == null)
						{
							p.sendMessage(blingsprefix + "Player does not exist");
							return true;
						}
						if(Blings.getMoney(p.getName()) != 0.0)
						{
							double amount = 0;
							try{
								amount = Double.parseDouble(args[2]);
							}
							catch(Exception e){}
							// The amount must be positive and no larger than the sender's balance:
							// with 10 stored, paying 10 leaves 0.
							if(amount > 0 && amount <= Blings.getMoney(p.getName()))
							{
								// Debit comes before credit, and each call saves the file on its
								// own.
								Blings.removeMoney(p.getName(), amount);
								Blings.addMoney(t.getName(), amount);
								p.sendMessage(moneyprefix + "You have paid " + ChatColor.GOLD + "$" + amount + ChatColor.WHITE + " to " + ChatColor.BLUE + t.getName() + ChatColor.WHITE +" account");
								t.sendMessage(moneyprefix + "You have been paid " + ChatColor.GOLD + "$" + amount + ChatColor.WHITE + " by " + ChatColor.BLUE + p.getName());
								return true;
							}
						}
						p.sendMessage(moneyprefix + "You does not have enough money");
					}
					if(args.length !=3)
					{
						p.sendMessage(moneyprefix + "Usage: /money pay <player> <amount>");
					}
				}
				// Only a first argument matching none of the four subcommands gets Invalid
				// command.
				if(!args[0].equalsIgnoreCase("set") && !args[0].equalsIgnoreCase("add") && !args[0].equalsIgnoreCase("remove") && !args[0].equalsIgnoreCase("pay"))
				{
					p.sendMessage(moneyprefix + "Invalid command");
				}
			}
			else
			{
				sender.sendMessage("Only player can execute this command");
			}
		}
		// Reached after usage and error messages; successful subcommands returned true earlier.
		return false;
	}

}
