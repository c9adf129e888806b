package me.valviro.CML.Events;

import me.valviro.CML.Core;
import me.valviro.CML.Managers.VanishManager;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class VanishEvent implements Listener{

	/**
	 * Every 20 ticks, each vanished online player is allowed to fly again.
	 */
	public static void runAlwaysFly(){
		new BukkitRunnable(){
			@Override
			public void run(){
				for(Player pl : Bukkit.getOnlinePlayers()){
					if(VanishManager.getVanishManager().isVanish(pl)){
						pl.setAllowFlight(true);
					}
				}
			}
		}.runTaskTimer(Core.getInstance(), 0, 20);
	}

	/**
	 * setVanish hides a player only from those online at that moment, so a joining player is hidden
	 * from here. MONITOR runs after PerWorldTabEvent, whose HIGHEST join handler shows the players of
	 * the same world.
	 */
	@EventHandler(priority=EventPriority.MONITOR)
	public void onVanishJoin(PlayerJoinEvent e){
		Player p = e.getPlayer();
		if(p.hasPermission("vanish.seehidden")) return;
		for(Player pl : Bukkit.getOnlinePlayers()){
			if(VanishManager.getVanishManager().isVanish(pl)){
				p.hidePlayer(pl);
			}
		}
	}
}
