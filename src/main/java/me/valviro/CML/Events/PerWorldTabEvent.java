/*
 * Keeps players in different worlds hidden from each other when PerWorld.Tab is true. On join, the
 * new player and each online player are shown to or hidden from each other depending on whether
 * they share a world. On a world change, the player is shown to and from everyone in the new world
 * and hidden to and from everyone in the world left.
 */
package me.valviro.CML.Events;

import me.valviro.CML.Managers.ConfigManager;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerJoinEvent;

public class PerWorldTabEvent implements Listener {
	
	@EventHandler(priority=EventPriority.HIGHEST)
	public void onTabJoin(PlayerJoinEvent e){
		FileConfiguration c = ConfigManager.getConfigConfig();
		if(!c.getBoolean("PerWorld.Tab")) return;
		Player p = e.getPlayer();
				
		World w = p.getWorld();
		
		for(Player pl : Bukkit.getServer().getOnlinePlayers()){
			// Worlds are compared by reference here rather than by name; the loop also reaches the
			// joining player, who is shown to themselves.
			if(pl.getWorld() == w){
				pl.showPlayer(p);
				p.showPlayer(pl);
			}else{
				pl.hidePlayer(p);
				p.hidePlayer(pl);
			}
		}
	}

	@EventHandler(priority=EventPriority.HIGHEST)
	public void onTabWorldChange(PlayerChangedWorldEvent e){
		FileConfiguration c = ConfigManager.getConfigConfig();
		if(!c.getBoolean("PerWorld.Tab")) return;
		Player p = e.getPlayer();
		World w = p.getWorld();
		World wFrom = e.getFrom();
		
		// p.getWorld() already returns the destination world here, while e.getFrom() gives the
		// world that was left.
		for(Player pl : w.getPlayers()){
			pl.showPlayer(p);
			p.showPlayer(pl);
		}
		
		for(Player pl : wFrom.getPlayers()){
			pl.hidePlayer(p);
			p.hidePlayer(pl);
		}
	}
}
