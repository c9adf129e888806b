/*
 * Handles the /cml command for players. It picks a block by the first argument: help pages,
 * on-screen titles, a stored VoidTP spawn and world, two MOTD lines, chat broadcasts, config
 * reloads, and holograms. Settings are read from and written to the main config and holograms
 * files that ConfigManager hands out on each call, and each write is followed by the matching save
 * call. The subcommand blocks are separate if statements checked in order, each behind its own
 * permission. A block that stops early returns true; otherwise control falls through to the final
 * return true.
 */
package me.valviro.CML.Commands;

import me.valviro.CML.Core;
import me.valviro.CML.Managers.ConfigManager;
import me.valviro.CML.Managers.HologramsManager;
import me.valviro.CML.Utils.SendTitleMessage;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class General implements CommandExecutor {
	
	/**
	 * Read once, when this executor is constructed. It is put in front of most status and error
	 * replies.
	 */
	String PREFIX = Core.PREFIX;
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		
		// Compares the Command object's label, not the alias string passed in as label. Any other
		// command routed to this executor skips the whole block and returns false.
		if(cmd.getLabel().equals("cml")) {
			// c holds the VoidTP and MOTD keys; holo holds one Holograms.<name> section per
			// hologram.
			FileConfiguration c = ConfigManager.getConfigConfig();
			FileConfiguration holo = ConfigManager.getHologramsConfig();
			
			// Console and other non-player senders get true with no reply, so Bukkit prints no
			// usage text for them either.
			if(!(sender instanceof Player)) {
				return true;
			}
			Player p = (Player) sender;
			
			// Only these eight first words are accepted, and equals is case-sensitive, so "/cml
			// Help" gets this hint too. Because this returns when there are no arguments, the
			// args.length >= 1 checks below always hold.
			if(args.length < 1 || (args.length >= 1 && !args[0].equals("title") && !args[0].equals("help") && !args[0].equals("voidtp") && !args[0].equals("motd") && !args[0].equals("broadcast") && !args[0].equals("reload") && !args[0].equals("essentials") && !args[0].equals("hologram"))) {
				p.sendMessage(PREFIX+"§cUse: /cml help");
				return true;
			}
			
			// Prints a fixed page and does not return, so control reaches the final return true.
			if(args.length >= 1 && args[0].equals("help")) {
				if(!p.hasPermission("cml.help")) {
					p.sendMessage(PREFIX+"You don't have permissions!");
					return true;
				}
				p.sendMessage("§8§m--------§r §6§lCore §c§lMinigame Lobby§r §8§m-------");
				p.sendMessage("§r");
				p.sendMessage("§b/cml help §8> §7Get help from the commands.");
				p.sendMessage("§b/cml title §8> §7Get help from the subcommands of Title.");
				p.sendMessage("§b/cml voidtp §8> §7Get help from the subcommands of VoidTP.");
				p.sendMessage("§b/cml motd §8> §7Get help from the subcommands of CustomMOTD.");
				p.sendMessage("§b/cml essentials §8> §7Get help from the essentials commands.");
				p.sendMessage("§b/cml hologram §8> §7Get help from the subcommands of Holograms.");
				p.sendMessage("§b/cml broadcast §8 > §7Send a broadcast message to all players.");
				p.sendMessage("§r");
				p.sendMessage("§8§m----------§r §b§lBy ExampleDev§r §8§m----------");
			}
			
			if(args.length >= 1 && args[0].equals("essentials")) {
				if(!p.hasPermission("cml.essentials")) {
					p.sendMessage(PREFIX+"You don't have permissions!");
					return true;
				}
				p.sendMessage("§8§m--------§r §6§lCore §c§lMinigame Lobby§r §8§m-------");
				p.sendMessage("                   §a§lEssentials");
				p.sendMessage("§r");
				p.sendMessage("§b/gamemode <mode> [player] §8> §7Change your gamemode.");
				p.sendMessage("§b/fly [player] §8> §7Activate the fly to yourself or another player.");
				p.sendMessage("§b/feed [player] §8> §7Satisfy your hunger or other players.");
				p.sendMessage("§b/heal [player] §8> §7Heal your wounds to those of another player.");
				p.sendMessage("§b/vanish [player] §8> §7Disappear or disappear another player.");
				p.sendMessage("§r");
				p.sendMessage("§8§m----------§r §b§lBy ExampleDev§r §8§m----------");
			}
			
			if(args.length >= 1 && args[0].equals("title")) {
				if(!p.hasPermission("cml.title")) {
					p.sendMessage(PREFIX+"You don't have permissions!");
					return true;
				}
				// With only "title", the page prints; every later check needs two or more
				// arguments, so nothing else runs.
				if(args.length == 1) {
					p.sendMessage("§r");
					p.sendMessage("§8§m--------§r §6§lCore §c§lMinigame Lobby§r §8§m-------");
					p.sendMessage("                       §a§lTitles");
					p.sendMessage("§r");
					p.sendMessage("§b/cml title send <player> <message> §8> §7Send an Title Message to a player.");
					p.sendMessage("§b/cml title sendall <message> §8> §7Send an Title Message to all players.");
					p.sendMessage("§r");
					p.sendMessage("§8§m----------§r §b§lBy ExampleDev§r §8§m----------");
					p.sendMessage("§r");
				}
				if(args.length >= 2 && (!args[1].equals("send") && !args[1].equals("sendall"))) {
					p.sendMessage(PREFIX+"§cUse: '/cml title' for more help!");
					return true;
				}
				if(args.length >= 2 && args[1].equals("send")) {
					if(!p.hasPermission("cml.title.send")) {
						p.sendMessage(PREFIX+"You don't have permissions!");
						return true;
					}
					// Two or three arguments print the usage without returning; the next two
					// checks need more than three, so nothing is sent.
					if(args.length == 2 || args.length == 3) {
						p.sendMessage(PREFIX+"§cUse: /cml title send <player> <Title/nSubtitle>");
					}
					// When no player with that name is found, the lookup gives null, which the
					// online list does not contain, so the sender is told the target is offline.
					if(args.length > 3 && !Bukkit.getServer().getOnlinePlayers().contains(Bukkit.getPlayer(args[2]))) {
						p.sendMessage(PREFIX+"§cThis player isn't online!");
						return true;
					}
					if(args.length > 3 && Bukkit.getServer().getOnlinePlayers().contains(Bukkit.getPlayer(args[2]))) {
						// Words from index 3 on are joined with single spaces. For example, "/cml
						// title send Steve Hello world" gives
						// ["title","send","Steve","Hello","world"], so msg becomes "Hello world "
						// and then "Hello world".
						String msg = "";
						for(int i = 3; i < args.length; i++) {
							msg += args[i] + " ";
						}
						// At least one word plus a space was appended, so the string ends in the
						// space that substring drops.
						if (msg != null && !msg.isEmpty()) {
				            msg = msg.substring(0, msg.length() - 1);
				        }
						SendTitleMessage.sendTitle(Bukkit.getServer().getPlayer(args[2]), msg);
						p.sendMessage(PREFIX+"§aThe message has been sent!");
					}
					
				}
				if(args.length >= 2 && args[1].equals("sendall")) {
					if(!p.hasPermission("cml.title.sendall")) {
						p.sendMessage(PREFIX+"You don't have permissions!");
						return true;
					}
					// Here the text starts at index 2, because there is no player name.
					if(args.length == 2) {
						p.sendMessage(PREFIX+"§cUse: /cml title sendall <Title/nSubtitle>");
						return true;
					}
					String msg = "";
					for(int i = 2; i < args.length; i++) {
						msg += args[i] + " ";
					}
					if (msg != null && !msg.isEmpty()) {
			            msg = msg.substring(0, msg.length() - 1);
			        }
					// Sent to every player online at that moment, the sender included.
					for(Player pl : Bukkit.getOnlinePlayers()) {
						SendTitleMessage.sendTitle(pl, msg);
					}
					p.sendMessage(PREFIX+"§aThe message has been sent!");
				}
			}
			if(args.length >= 1 && args[0].equals("voidtp")) {
				if(!p.hasPermission("cml.voidtp")) {
					p.sendMessage(PREFIX+"You don't have permissions!");
					return true;
				}
				if(args.length == 1) {
					p.sendMessage("§r");
					p.sendMessage("§8§m--------§r §6§lCore §c§lMinigame Lobby§r §8§m-------");
					p.sendMessage("                      §a§lVoidTP");
					p.sendMessage("§r");
					p.sendMessage("§b/cml voidtp setspawn §8> §7Place the spawn of the VoidTP.");
					p.sendMessage("§b/cml voidtp setworld §8> §7Place the world in which it will work.");
					p.sendMessage("§b/cml voidtp teleport §8> §7Teleport to the location of the VoidTP placed.");
					p.sendMessage("§r");
					p.sendMessage("§8§m----------§r §b§lBy ExampleDev§r §8§m----------");
					p.sendMessage("§r");
				}
				// Any second word other than the three listed returns with a hint; the blocks
				// below each need exactly two arguments.
				if(args.length >= 2 && (!args[1].equals("setspawn") && !args[1].equals("teleport") && !args[1].equals("setworld"))) {
					p.sendMessage(PREFIX+"§cUse: '/cml voidtp' for more help!");
					return true;
				}
				
				// Stores the sender's position as numbers and the world as its name, then saves. A
				// third argument is refused with an error.
				if(args.length == 2 && args[1].equals("setspawn")) {
					if(!p.hasPermission("cml.voidtp.setspawn")) {
						p.sendMessage(PREFIX+"You don't have permissions!");
						return true;
					}
					Location l = p.getLocation();
					c.set("VoidTP.Spawn.X", l.getX());
					c.set("VoidTP.Spawn.Y", l.getY());
					c.set("VoidTP.Spawn.Z", l.getZ());
					c.set("VoidTP.Spawn.Yaw", l.getYaw());
					c.set("VoidTP.Spawn.Pitch", l.getPitch());
					c.set("VoidTP.Spawn.World", l.getWorld().getName());
					ConfigManager.saveConfigConfig();
					p.sendMessage(PREFIX+"§aThe spawn of VoidTP has been successfully placed!");
				}else if(args.length > 2 && args[1].equals("setspawn")) {
					p.sendMessage(PREFIX+"§cDon't use more arguments!");
					return true;
				}
				
				if(args.length == 2 && args[1].equals("setworld")) {
					if(!p.hasPermission("cml.voidtp.setworld")) {
						p.sendMessage(PREFIX+"You don't have permissions!");
						return true;
					}
					if(args.length == 2) {
						// Stores the name of the world the sender is standing in.
						c.set("VoidTP.Enabled-World", p.getWorld().getName());
						ConfigManager.saveConfigConfig();
						p.sendMessage(PREFIX+"§7The world of VoidTP has been placed to: §a"+p.getWorld().getName());
					}
				}else if(args.length > 2 && args[1].equals("setworld")) {
					p.sendMessage(PREFIX+"§cDon't use more arguments!");
					return true;
				}
				
				// Every VoidTP.Spawn key that setspawn wrote is parsed here as a number or a world
				// name. Before setspawn there is none, and the player is told so.
				if(args.length == 2 && args[1].equals("teleport")) {
					if(!p.hasPermission("cml.voidtp.teleport")) {
						p.sendMessage(PREFIX+"You don't have permissions!");
						return true;
					}
					if(!c.contains("VoidTP.Spawn")) {
						p.sendMessage(PREFIX+"§cThe spawn of VoidTP hasn't been placed!");
						return true;
					}
					// All six fields are overwritten below, so nothing from the sender's current
					// position remains.
					Location loc = p.getLocation();
					loc.setWorld(Bukkit.getWorld(c.getString("VoidTP.Spawn.World")));
					// getString turns the stored double into its text form, which is parsed back.
					// For example, Y 64.0 is read as "64.0" and becomes 64.0. Yaw and pitch go
					// through double and are then cast to float.
					loc.setX(Double.parseDouble(c.getString("VoidTP.Spawn.X")));
					loc.setY(Double.parseDouble(c.getString("VoidTP.Spawn.Y")));
					loc.setZ(Double.parseDouble(c.getString("VoidTP.Spawn.Z")));
					loc.setYaw((float) Double.parseDouble(c.getString("VoidTP.Spawn.Yaw")));
					loc.setPitch((float) Double.parseDouble(c.getString("VoidTP.Spawn.Pitch")));
					p.teleport(loc);
					// Clears fall distance built up before the teleport, so the jump does not
					// count as a fall on landing.
					p.setFallDistance(0);
					p.sendMessage(PREFIX+"§aTeleported successfully!");
				}else if(args.length > 2 && args[1].equals("teleport")) {
					p.sendMessage(PREFIX+"§cDon't use more arguments!");
					return true;
				}
			}
			if(args.length >= 1 && args[0].equals("motd")) {
				if(!p.hasPermission("cml.motd")) {
					p.sendMessage(PREFIX+"You don't have permissions!");
					return true;
				}
				if(args.length == 1) {
					p.sendMessage("§r");
					p.sendMessage("§8§m--------§r §6§lCore §c§lMinigame Lobby§r §8§m-------");
					p.sendMessage("                 §a§lCustom MOTD");
					p.sendMessage("§r");
					p.sendMessage("§b/cml motd set1 <text> §8> §7Change the message of the motd1.");
					p.sendMessage("§b/cml motd set2 <text> §8> §7Change the message of the motd2");
					p.sendMessage("§r");
					p.sendMessage("§8§m----------§r §b§lBy ExampleDev§r §8§m----------");
					p.sendMessage("§r");
				}
				// set1 and set2 differ only in the key they write. A wrong third word such as
				// "set3" falls through with no reply.
				if(args.length >= 2 && args[1].equals("set1")) {
					if(!p.hasPermission("cml.motd.set1")) {
						p.sendMessage(PREFIX+"You don't have permissions!");
						return true;
					}
					if(args.length == 2) {
						p.sendMessage(PREFIX+"§cUse: /cml motd set1 <text>");
					}
					if(args.length > 2) {
						String msg = "";
						for(int i = 2; i < args.length; i++) {
							msg += args[i]+" ";
						}
						if (msg != null && !msg.isEmpty()) {
				            msg = msg.substring(0, msg.length() - 1);
				        }
						// The text is stored as typed; & codes are not translated here.
						c.set("MOTD.motd1", msg);
						ConfigManager.saveConfigConfig();
						p.sendMessage(PREFIX+"§aThe motd1 has been placed successfully!");
					}
				}
				if(args.length >= 2 && args[1].equals("set2")) {
					if(!p.hasPermission("cml.motd.set2")) {
						p.sendMessage(PREFIX+"You don't have permissions!");
						return true;
					}
					if(args.length == 2) {
						p.sendMessage(PREFIX+"§cUse: /cml motd set2 <text>");
					}
					if(args.length > 2) {
						String msg = "";
						for(int i = 2; i < args.length; i++) {
							msg += args[i]+" ";
						}
						if (msg != null && !msg.isEmpty()) {
				            msg = msg.substring(0, msg.length() - 1);
				        }
						c.set("MOTD.motd2", msg);
						ConfigManager.saveConfigConfig();
						p.sendMessage(PREFIX+"§aThe motd2 has been placed successfully!");
					}
				}
			}
			
			if(args.length >= 1 && args[0].equals("broadcast")) {
				if(!p.hasPermission("cml.broadcast")) {
					p.sendMessage(PREFIX+"You don't have permissions!");
					return true;
				}
				if(args.length == 1) {
					p.sendMessage(PREFIX+"§cUse: /cml broadcast <message>");
				}
				// Words from index 1 are joined, and every & becomes §, so "/cml broadcast &aHi
				// there" sends "§aHi there". It carries no prefix, and the sender gets no
				// confirmation.
				if(args.length >= 2) {
					String msg = "";
					for(int i = 1; i < args.length; i++) {
						msg += args[i] + " ";
					}
					if (msg != null && !msg.isEmpty()) {
			            msg = msg.substring(0, msg.length() - 1);
			        }
					for(Player pl : Bukkit.getOnlinePlayers()) {
						pl.sendMessage(msg.replace("&", "§"));
					}
				}
			}
			
			if(args.length >= 1 && args[0].equals("reload")) {
				if(!p.hasPermission("cml.reload")) {
					p.sendMessage(PREFIX+"You don't have permissions!");
					return true;
				}
				// Each file is read back from disk, so edits made to the files there take effect.
				if(args.length == 1) {
					// The holograms file is reloaded before the main config. Neither reload
					// respawns or removes holograms in the world.
					ConfigManager.reloadHologramsConfig();
					ConfigManager.reloadConfigConfig();
					p.sendMessage(PREFIX+"§aThe plugin has been reloaded successfully!");
				}
				// With extra arguments the reload above was skipped, so only this error is shown.
				if(args.length > 1) {
					p.sendMessage(PREFIX+"§cDon't use more arguments");
					return true;
				}
			}
			
			if(args.length >= 1 && args[0].equals("hologram")) {
				// This single permission covers both create and remove; neither has a further
				// check.
				if(!p.hasPermission("cml.holograms")) {
					p.sendMessage(PREFIX+"You don't have permissions!");
					return true;
				}
				if(args.length == 1) {
					p.sendMessage("§8§m--------§r §6§lCore §c§lMinigame Lobby§r §8§m-------");
					p.sendMessage("                   §a§lHolograms");
					p.sendMessage("§r");
					p.sendMessage("§b/cml hologram create <name> <text> §8> §7Create a hologram colored.");
					p.sendMessage("§b/cml hologram remove <name> §8> §7Remove a hologram.");
					p.sendMessage("§r");
					p.sendMessage("§8§m----------§r §b§lBy ExampleDev§r §8§m----------");
				}
				// The name is args[2]. A name already present under Holograms is refused before
				// any text is built.
				if(args.length > 1 && args[1].equals("create")) {
					if(args.length == 2) {
						p.sendMessage(PREFIX+"§cUse /cml hologram create <name> <text>");
					}
					if(args.length >= 3) {
						String name = args[2];
						
						if(holo.contains("Holograms."+name)) {
							p.sendMessage(PREFIX+"§cThere is already an same name of Hologram!");
							return true;
						}
						// With exactly three arguments the loop adds nothing, text stays empty,
						// substring is skipped, and the usage check below returns.
						String text = "";
						for(int i = 3; i < args.length; i++) {
							text += args[i] + " ";
						}
						if (text != null && !text.isEmpty()) {
							text = text.substring(0, text.length() - 1);
				        }
						if(args.length == 3) {
							p.sendMessage(PREFIX+"§cUse /cml hologram create <name> <text>");
							return true;
						}
						
						// The hologram is placed 1.68 below the player's position, so a player
						// standing at Y 64.0 gives Y 62.32. Remove reads the stored location.
						Location loc = p.getLocation().subtract(0.0, 1.68, 0.0);
						
						// Only World, X, Y, Z and Text are written; yaw and pitch are not kept.
						// The file is saved before the hologram is spawned.
						holo.createSection("Holograms."+name);
						holo.createSection("Holograms."+name+".Location");
						holo.set("Holograms."+name+".Location.World", loc.getWorld().getName());
						holo.set("Holograms."+name+".Location.X", loc.getX());
						holo.set("Holograms."+name+".Location.Y", loc.getY());
						holo.set("Holograms."+name+".Location.Z", loc.getZ());
						holo.set("Holograms."+name+".Text", text);
						
						ConfigManager.saveHologramsConfig();
						
						// The in-world hologram gets the same shifted location and text that were
						// just saved.
						HologramsManager.createHologram(loc, text);
						p.sendMessage("§aCompleted create");
					}
				}
				// Remove needs exactly three arguments: two print the usage, more than three print
				// an error, and neither removes anything.
				if(args.length > 1 && args[1].equals("remove")) {
					if(args.length == 2) {
						p.sendMessage(PREFIX+"§cUse /cml hologram remove <name>");
					}
					if(args.length > 3) {
						p.sendMessage(PREFIX+"§cDon't use more arguments!");
					}
					if(args.length == 3) {
						String name = args[2];
						
						if(!holo.contains("Holograms."+name)) {
							p.sendMessage(PREFIX+"§cThis Hologram doesn't exist!");
							return true;
						}
						// The stand is searched for at the location that create stored.
						Location loc = new Location(Bukkit.getWorld(holo.getString("Holograms."+name+".Location.World")), holo.getDouble("Holograms."+name+".Location.X"), holo.getDouble("Holograms."+name+".Location.Y"), holo.getDouble("Holograms."+name+".Location.Z"));
						// The new Location has yaw and pitch of zero, since only world and
						// coordinates were stored. The stored text is passed along with it.
						HologramsManager.removeHologram(loc, holo.getString("Holograms."+name+".Text"));
						// Setting the section to null deletes the name, so a later create with the
						// same name passes the duplicate check.
						holo.set("Holograms."+name, null);
						ConfigManager.saveHologramsConfig();
						p.sendMessage("§aCompleted remove");
					}
				}
			}
			
			// Every path under cml ends with true, so Bukkit never prints usage for it.
			return true;
		}
		
		// Bukkit shows the command's usage text when false is returned. Only other command labels
		// end up here.
		return false;
	}

}
