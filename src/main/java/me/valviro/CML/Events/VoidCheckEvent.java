/*
 * Teleports a player to a configured spawn when they move to or below a configured block height in
 * one named world. The checks run on every move event, with the height check first. The spawn is
 * rebuilt from the VoidTP.Spawn strings each time.
 */
package me.valviro.CML.Events;

import me.valviro.CML.Managers.ConfigManager;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class VoidCheckEvent implements Listener{

	@EventHandler
	public void onVoidStay(PlayerMoveEvent e){

		FileConfiguration c = ConfigManager.getConfigConfig();
		Player p = e.getPlayer();

		// Example: with BlockY 0, a player at y -3.4 is at block Y -4 and the handler goes on; at
		// y 0.5 (block 0) it also goes on, since only block values above BlockY return.
		if(p.getLocation().getBlockY() > c.getInt("VoidTP.BlockY")) return;
		if(!p.getWorld().getName().equals(c.getString("VoidTP.Enabled-World"))) return;		
		if(!c.contains("VoidTP.Spawn")) return;
		Location loc = p.getLocation();
		loc.setWorld(Bukkit.getWorld(c.getString("VoidTP.Spawn.World")));
		// Each coordinate is stored as a string and parsed, so a missing or non-numeric value
		// throws here and no teleport happens.
		loc.setX(Double.parseDouble(c.getString("VoidTP.Spawn.X")));
		loc.setY(Double.parseDouble(c.getString("VoidTP.Spawn.Y")));
		loc.setZ(Double.parseDouble(c.getString("VoidTP.Spawn.Z")));
		loc.setYaw((float) Double.parseDouble(c.getString("VoidTP.Spawn.Yaw")));
		loc.setPitch((float) Double.parseDouble(c.getString("VoidTP.Spawn.Pitch")));

		p.teleport(loc);
		// Clearing fall distance stops the height lost while falling into the void from counting
		// as fall damage after the teleport.
		p.setFallDistance(0);
	}
}
