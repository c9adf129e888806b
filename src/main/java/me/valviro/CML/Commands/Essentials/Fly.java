/*
 * Handles the fly command by toggling flight for the sender, or for one named online player when a
 * name is given. A player counts as flying if they are in the air or only allowed to fly, and then
 * both flags are turned off together; otherwise both are turned on. Console senders are refused,
 * and the self and other forms need cml.fly and cml.fly.other.
 */
package me.valviro.CML.Commands.Essentials;

import me.valviro.CML.Core;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Fly implements CommandExecutor{

	String PREFIX = Core.PREFIX;
	
	@SuppressWarnings("deprecation")
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		String argument = "§9§lFly §8» §cDon't use more arguments!";
		String noplayer = "§9§lFly §8» §cThis player isn't online!";
		String set = "§9§lFly §8» §7You can now fly!";
		String perms = "§cYou don't have permissions!";
		String other = "§cYou don't have permissions for others!";
		String nofly = "§9§lFly §8» §cYou can't now fly!";
		
		if(cmd.getLabel().equalsIgnoreCase("fly")){
			if(!(sender instanceof Player)){
				sender.sendMessage(PREFIX + "§cYou must be a player!");
				return true;
			}
			Player p = (Player) sender;
			if(args.length < 1){
				if(!p.hasPermission("cml.fly")){
					p.sendMessage(perms);
					return true;
				}
				// Checking getAllowFlight as well as isFlying makes a player who may fly but is
				// standing count as on, so the command switches them off rather than on.
				if(p.isFlying() || p.getAllowFlight()){
					p.setAllowFlight(false);
					p.setFlying(false);
					p.sendMessage(nofly);
					
				}else{
					// Allow-flight is set before setFlying(true) because Bukkit refuses to make a
					// player fly while flight is not allowed.
					p.setAllowFlight(true);
					p.setFlying(true);
					p.sendMessage(set);
				
				}
			}
			if(args.length > 1){
				p.sendMessage(argument);
			}
			if(args.length == 1){
				if(Bukkit.getOnlinePlayers().contains(Bukkit.getPlayer(args[0]))){
					
					if(!p.hasPermission("cml.fly.other")){
						p.sendMessage(other);
						return true;
					}
					Player pl = Bukkit.getPlayer(args[0]);
					if(pl == p){
						p.sendMessage("§cIt isn't necessary. Use '/fly'");
						return true;
					}
					if(pl.isFlying() || pl.getAllowFlight()){
						pl.setAllowFlight(false);
						pl.setFlying(false);
						pl.sendMessage(nofly);
						p.sendMessage("§9§lFly §8» §c" + args[0] + " §7can't now fly!");
					}else{
						pl.setAllowFlight(true);
						pl.setFlying(true);
						pl.sendMessage(set);
						p.sendMessage("§9§lFly §8» §a" + args[0] + " §7can now fly!");
					}
				}else{
					p.sendMessage(noplayer);
					return true;
				}
			}
			return true;
		}
		// Reached only by other command labels. False makes Bukkit send the command's usage
		// message.
		return false;
	}

}
