/*
 * Handles the feed command: with no arguments a player refills their own hunger, and with one
 * online player's name they refill that player's hunger. The self form needs cml.feed and the
 * other form needs cml.feed.other, and console senders are refused before any argument is read.
 */
package me.valviro.CML.Commands.Essentials;

import me.valviro.CML.Core;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Feed implements CommandExecutor{

	/**
	 * Copied from Core.PREFIX when each instance is built; only the console refusal uses it.
	 */
	public String PREFIX = Core.PREFIX;
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		String argument = "§9§lFeed §8» §cDon't use more arguments!";
		String noplayer = "§9§lFeed §8» §cThis player isn't online!";
		String set = "§9§lFeed §8» §7Your appetite has been satiated!";
		String perms = "§cYou don't have permissions!";
		String other = "§cYou don't have permissions for others!";
		
		if(cmd.getLabel().equalsIgnoreCase("feed")){
			if(!(sender instanceof Player)){
				sender.sendMessage(PREFIX + "§cYou must be a player!");
				return true;
			}
			Player p = (Player) sender;
			
			if(args.length < 1){
				if(!p.hasPermission("cml.feed")){
					p.sendMessage(perms);
					return true;
				}
				// 20 is a full food bar, so one call fills hunger from any starting level.
				p.setFoodLevel(20);
				p.sendMessage(set);
			}
			if(args.length > 1){
				p.sendMessage(argument);
			}
			if(args.length == 1){
				// The online check runs before the permission check, so a player without
				// cml.feed.other still learns whether the name is online.
				if(Bukkit.getOnlinePlayers().contains(Bukkit.getPlayer(args[0]))){
					
					if(!p.hasPermission("cml.feed.other")){
						p.sendMessage(other);
						return true;
					}
					Player pl = Bukkit.getPlayer(args[0]);
					if(pl == p){
						p.sendMessage("§cIt isn't necessary. Use '/feed'");
						return true;
					}
					pl.setFoodLevel(20);
					pl.sendMessage(set);
					p.sendMessage("§9§lFeed §8» §b" + args[0] + "'s " + "§7appetite has been satiated!");
				}else{
					p.sendMessage(noplayer);
					return true;
				}
			}
			return true;
		}
		return false;
	}
}
