package me.valviro.CML.Events;

import me.valviro.CML.Managers.ConfigManager;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;

/**
 * No block is broken or placed by a player who stands in a world listed under ProtectWorld.Worlds.
 */
public class ProtectWorldEvent implements Listener{

	@EventHandler
	public void onBlockBreak(BlockBreakEvent e){
		if(isProtected(e.getPlayer())){
			e.setCancelled(true);
		}
	}

	@EventHandler
	public void onBlockPlace(BlockPlaceEvent e){
		if(isProtected(e.getPlayer())){
			e.setCancelled(true);
		}
	}

	private boolean isProtected(Player p){
		return ConfigManager.getConfigConfig().getStringList("ProtectWorld.Worlds").contains(p.getWorld().getName());
	}
}
