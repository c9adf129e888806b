/*
 * Handles the vanish command by toggling vanish state through the shared VanishManager, for the
 * sender or for one named online player. The manager holds the state; this class asks isVanish and
 * then calls removeVanish or setVanish. Console senders are refused, and the self and other forms
 * need cml.vanish and cml.vanish.other.
 */
package me.valviro.CML.Commands.Essentials;

import me.valviro.CML.Core;
import me.valviro.CML.Managers.VanishManager;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Vanish implements CommandExecutor{

	public String PREFIX = Core.PREFIX;
	/**
	 * Read once when this class is initialized, so Core.vm must be assigned before the class first
	 * loads, and a later change to Core.vm is not seen here.
	 */
	private static VanishManager vm = Core.vm;
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		String argument = "§9§lVanish §8» §cDon't use more arguments!";
		String noplayer = "§9§lVanish §8» §cThis player isn't online!";
		String set = "§9§lVanish §8» §aNow you are in vanish mode!";
		String remove = "§9§lVanish §8» §cNow you aren't in vanish mode!";
		String perms = "§cYou don't have permissions!";
		String other = "§cYou don't have permissions for others!";
		
		if(cmd.getLabel().equalsIgnoreCase("vanish")){
			if(!(sender instanceof Player)){
				sender.sendMessage(PREFIX + "§cYou must be a player!");
				return true;
			}
			Player p = (Player) sender;
			
			if(args.length < 1){
				if(!p.hasPermission("cml.vanish")){
					p.sendMessage(perms);
					return true;
				}
				// The direction of the toggle comes only from the manager's record, not from any
				// state on the Player object.
				if(vm.isVanish(p)){
					vm.removeVanish(p);
					p.sendMessage(remove);				
				}else{
					vm.setVanish(p);
					p.sendMessage(set);
				}
			}
			if(args.length > 1){
				p.sendMessage(argument);
			}
			if(args.length == 1){
				if(Bukkit.getOnlinePlayers().contains(Bukkit.getPlayer(args[0]))){
					
					if(!p.hasPermission("cml.vanish.other")){
						p.sendMessage(other);
						return true;
					}
					Player pl = Bukkit.getPlayer(args[0]);
					if(pl == p){
						p.sendMessage("§9§lVanish §8» §cIt isn't necessary. Use /vanish");
						return true;
					}
					if(vm.isVanish(pl)){
						vm.removeVanish(pl);
						pl.sendMessage(remove);
						p.sendMessage("§9§lVanish §8» §7Now §c" + args[0] + " §7isn't in vanish mode!");
					}else{
						vm.setVanish(pl);
						pl.sendMessage(set);
						p.sendMessage("§9§lVanish §8» §7Now §a" + args[0] + " §7is in vanish mode!");
					}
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
