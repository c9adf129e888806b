/*
 * Handles the heal command: the sender, or one named online player, is set to full health. Console
 * senders are refused, and the self and other forms need cml.heal and cml.heal.other.
 */
package me.valviro.CML.Commands.Essentials;

import me.valviro.CML.Core;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Heal implements CommandExecutor{

	public String PREFIX = Core.PREFIX;
	
	/**
	 * getMaxHealth is deprecated in Bukkit; the annotation silences that warning for both calls
	 * below.
	 */
	@SuppressWarnings("deprecation")
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		String argument = "§9§lHeal §8» §cDon't use more arguments!";
		String noplayer = "§9§lHeal §8» §cThis player isn't online!";
		String set = "§9§lHeal §8» §7You has been cured of all your wounds!";
		String perms = "§cYou don't have permissions!";
		String other = "§cYou don't have permissions for others!";
		
		if(cmd.getLabel().equalsIgnoreCase("heal")){
			if(!(sender instanceof Player)){
				sender.sendMessage(PREFIX + "§cYou must be a player!");
				return true;
			}
			Player p = (Player) sender;
			
			if(args.length < 1){
				if(!p.hasPermission("cml.heal")){
					p.sendMessage(perms);
					return true;
				}

				// The target is the player's maximum health.
				double life = p.getMaxHealth();
				p.setHealth(life);
				p.sendMessage(set);
			}
			// With two or more arguments only a warning is sent, and no one is healed.
			if(args.length > 1){
				p.sendMessage(argument);
			}
			if(args.length == 1){
				if(Bukkit.getOnlinePlayers().contains(Bukkit.getPlayer(args[0]))){
					
					// The permission is checked only after the name is found online, so an unknown
					// name reports "not online" even to a player without cml.heal.other.
					if(!p.hasPermission("cml.heal.other")){
						p.sendMessage(other);
						return true;
					}
					Player pl = Bukkit.getPlayer(args[0]);
					if(pl == p){
						p.sendMessage("§9§lHeal §8» §cIt isn't necessary. Use '/heal'");
						return true;
					}
					// Reads the target's own maximum, so a player whose max health has been raised
					// is filled to that value, not to 20.
					double life = pl.getMaxHealth();
					pl.setHealth(life);
					pl.sendMessage(set);
					p.sendMessage("§9§lHeal §8» §b" + args[0] + " §7has been cured of all his wounds!");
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
