/*
 * Limits chat to the sender's world when PerWorld.Chat is true, by removing from the event's
 * recipient set every online player whose world name differs from the sender's. At HIGHEST
 * priority it trims the set after lower-priority listeners have changed it.
 */
package me.valviro.CML.Events;

import java.util.Set;

import me.valviro.CML.Managers.ConfigManager;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class PerWorldChatEvent implements Listener {

	@EventHandler(priority=EventPriority.HIGHEST)	
	public void onChatWorld(AsyncPlayerChatEvent e){
		FileConfiguration c = ConfigManager.getConfigConfig();
		if(!c.getBoolean("PerWorld.Chat")) return;
		Player sender = e.getPlayer();
		
		Set<Player> recipients = e.getRecipients();
		
		for(Player ps : Bukkit.getServer().getOnlinePlayers()){			
			// Worlds are compared by name, so the sender, who is in their own world, is never
			// removed.
			if(!ps.getWorld().getName().equals(sender.getWorld().getName())){
				recipients.remove(ps);
			}						
		}
	}

}
