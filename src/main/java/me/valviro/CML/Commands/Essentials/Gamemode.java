/*
 * Handles gamemode and its gm alias: one argument changes the sender's own mode, and a mode
 * followed by a player name changes an online player's mode. Each of the four modes accepts a
 * number, a full name or a short letter, and is tested in its own block with its own permission
 * nodes, where a .all node grants every mode. With no arguments the usage lines go to any sender,
 * but only players can change modes.
 */
package me.valviro.CML.Commands.Essentials;

import me.valviro.CML.Core;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Gamemode implements CommandExecutor{

	public String PREFIX = Core.PREFIX;
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		String argument = "§9§lGamemode §8» §cDon't use more arguments!";
		String noplayer = "§9§lGamemode §8» §cThis player isn't online!";
		String set = "§9§lGamemode §8» §7You are now in mode: §b";
		String perms = "§cYou don't have permissions!";
		String other = "§cYou don't have permissions for others!";
		// The main label and its alias reach the same code; any other label falls through to
		// return false.
		if(cmd.getLabel().equalsIgnoreCase("gamemode")  || cmd.getLabel().equalsIgnoreCase("gm")){
			if(args.length < 1){
				sender.sendMessage(PREFIX + "§7Use:");
				sender.sendMessage("§c/gamemode §7or §c/gm §7(§c0 | 1 | 2 | 3§7)");
				sender.sendMessage("§c/gamemode §7or §c/gm §7(§csurvival | creative | adventure | spectator§7)");
				sender.sendMessage("§c/gamemode §7or §c/gm §7(§cs | c | a | sp§7)");
			}
			// Console senders stop here, after the usage lines if they gave no arguments and
			// silently otherwise, because every branch below acts on the sender as a Player.
			if(!(sender instanceof Player)){
				return true;
			}
			Player p = (Player) sender;
			if(args.length >= 1){
				/*
				 * Survival (0)
				 */
				if(args.length == 1 && (args[0].equals("0") || args[0].equalsIgnoreCase("survival") || args[0].equalsIgnoreCase("s"))){
					if(p.hasPermission("cml.gm.survival") || p.hasPermission("cml.gm.all")){
						p.setGameMode(GameMode.SURVIVAL);
						p.sendMessage(set + "Survival");
					}else{
						p.sendMessage(perms);
						return true;
					}
				}else if(args[0].equals("0") || args[0].equalsIgnoreCase("survival") || args[0].equalsIgnoreCase("s")){
					// Other-player changes use the separate cml.gm.other nodes, so a player may be
					// allowed to change others but not themselves, or the reverse.
					if(p.hasPermission("cml.gm.other.survival") || p.hasPermission("cml.gm.other.all")){
						// More than two arguments only prints a warning; with that count the
						// length-two test below fails, so no mode is changed.
						if(args.length > 2){
							p.sendMessage(argument);
						}
						if(args.length == 2){
							// A name that resolves to no online player goes to the else branch,
							// and unlike the permission failures this path does not return early.
							if(Bukkit.getOnlinePlayers().contains(Bukkit.getPlayer(args[1]))){
								Player pl = Bukkit.getPlayer(args[1]);
								if(pl == p){
									p.sendMessage("§9§lGamemode §8» §cIt isn't necessary. Use '/gamemode <mode>'");
									return true;
								}
								pl.setGameMode(GameMode.SURVIVAL);
								pl.sendMessage(set + "Survival");
								p.sendMessage("§9§lGamemode §8» §b" + args[1] + " §7are now in mode: §bSurvival");
							}else{
								p.sendMessage(noplayer);
							}
						}
					}else{
						p.sendMessage(other);
						return true;
					}
				}
				/*
				 * Creative (1)
				 */
				if(args.length == 1 && (args[0].equals("1") || args[0].equalsIgnoreCase("creative") || args[0].equalsIgnoreCase("c"))){
					if(p.hasPermission("cml.gm.creative") || p.hasPermission("cml.gm.all")){
						p.setGameMode(GameMode.CREATIVE);
						p.sendMessage(set + "Creative");
					}else{
						p.sendMessage(perms);
						return true;
					}
				}else if(args[0].equals("1") || args[0].equalsIgnoreCase("creative") || args[0].equalsIgnoreCase("c")){
					if(p.hasPermission("cml.gm.other.creative") || p.hasPermission("cml.gm.other.all")){
						if(args.length > 2){
							p.sendMessage(argument);
						}
						if(args.length == 2){
							if(Bukkit.getOnlinePlayers().contains(Bukkit.getPlayer(args[1]))){
								Player pl = Bukkit.getPlayer(args[1]);
								if(pl == p){
									p.sendMessage("§9§lGamemode §8» §cIt isn't necessary. Use '/gamemode <mode>'");
									return true;
								}
								pl.setGameMode(GameMode.CREATIVE);
								pl.sendMessage(set + "Creative");
								p.sendMessage("§9§lGamemode §8» §b" + args[1] + " §7are now in mode: §bCreative");
							}else{
								p.sendMessage(noplayer);
							}
						}
					}else{
						p.sendMessage(other);
						return true;
					}
				}
				/*
				 * Adventure (2)
				 */
				if(args.length == 1 && (args[0].equals("2") || args[0].equalsIgnoreCase("adventure") || args[0].equalsIgnoreCase("a"))){
					if(p.hasPermission("cml.gm.adventure") || p.hasPermission("cml.gm.all")){
						p.setGameMode(GameMode.ADVENTURE);
						p.sendMessage(set + "Adventure");
					}else{
						p.sendMessage(perms);
						return true;
					}
				}else if(args[0].equals("2") || args[0].equalsIgnoreCase("adventure") || args[0].equalsIgnoreCase("a")){
					if(p.hasPermission("cml.gm.other.adventure") || p.hasPermission("cml.gm.other.all")){
						if(args.length > 2){
							p.sendMessage(argument);
						}
						if(args.length == 2){
							if(Bukkit.getOnlinePlayers().contains(Bukkit.getPlayer(args[1]))){
								Player pl = Bukkit.getPlayer(args[1]);
								if(pl == p){
									p.sendMessage("§9§lGamemode §8» §cIt isn't necessary. Use '/gamemode <mode>'");
									return true;
								}
								pl.setGameMode(GameMode.ADVENTURE);
								pl.sendMessage(set + "Adventure");
								p.sendMessage("§9§lGamemode §8» §b" + args[1] + " §7are now in mode: §bAdventure");
							}else{
								p.sendMessage(noplayer);
							}
						}
					}else{
						p.sendMessage(other);
						return true;
					}
				}
				/*
				 * Spectator (3)
				 */
				if(args.length == 1 && (args[0].equals("3") || args[0].equalsIgnoreCase("spectator") || args[0].equalsIgnoreCase("sp"))){
					if(p.hasPermission("cml.gm.spectator") || p.hasPermission("cml.gm.all")){
						p.setGameMode(GameMode.SPECTATOR);
						p.sendMessage(set + "Spectator");
					}else{
						p.sendMessage(perms);
						return true;
					}
				}else if(args[0].equals("3") || args[0].equalsIgnoreCase("spectator") || args[0].equalsIgnoreCase("sp")){
					if(p.hasPermission("cml.gm.other.spectator") || p.hasPermission("cml.gm.other.all")){
						if(args.length > 2){
							p.sendMessage(argument);
						}
						if(args.length == 2){
							if(Bukkit.getOnlinePlayers().contains(Bukkit.getPlayer(args[1]))){
								Player pl = Bukkit.getPlayer(args[1]);
								if(pl == p){
									p.sendMessage("§9§lGamemode §8» §cIt isn't necessary. Use '/gamemode <mode>'");
									return true;
								}
								pl.setGameMode(GameMode.SPECTATOR);
								pl.sendMessage(set + "Spectator");
								p.sendMessage("§9§lGamemode §8» §b" + args[1] + " §7are now in mode: §bSpectator");
							}else{
								p.sendMessage(noplayer);
							}
						}
					}else{
						p.sendMessage(other);
						return true;
					}
				}
			}
		}
		// Every path that does not return early ends here, including successful changes, players
		// with no arguments and unrecognised modes, so false is returned and Bukkit sends the
		// command's usage text if one is set.
		return false;
	}
}
