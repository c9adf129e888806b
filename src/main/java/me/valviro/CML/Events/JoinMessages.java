/*
 * Handles join and quit chat for the Join-Messages config section. Two HIGHEST-priority handlers
 * blank the default join and quit lines when Remove-Default-Messages is true. Three
 * LOWEST-priority join handlers send the configured chat lines, a title and an action bar, and
 * each of them does nothing unless Join-Messages.Enabled is true. The config is fetched from
 * ConfigManager inside each handler.
 */
package me.valviro.CML.Events;

import java.util.List;

import me.valviro.CML.Managers.ConfigManager;
import me.valviro.CML.Utils.Placeholders;
import me.valviro.CML.Utils.SendActionBarMessage;
import me.valviro.CML.Utils.SendTitleMessage;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class JoinMessages implements Listener {

	/**
	 * HIGHEST runs after lower-priority listeners, so a join message they set is still cleared;
	 * this check does not depend on Join-Messages.Enabled.
	 */
	@EventHandler(priority=EventPriority.HIGHEST)
	public void onRemoveDefaultMessages(PlayerJoinEvent e){
		FileConfiguration c = ConfigManager.getConfigConfig();
		if(c.getBoolean("Join-Messages.Remove-Default-Messages")){
			e.setJoinMessage(null);
		}			
	}
	
	@EventHandler(priority=EventPriority.HIGHEST)
	public void onRemoveDefaultMessages(PlayerQuitEvent e){
		FileConfiguration c = ConfigManager.getConfigConfig();
		if(c.getBoolean("Join-Messages.Remove-Default-Messages")){
			e.setQuitMessage(null);
		}			
	}

	@EventHandler(priority=EventPriority.LOWEST)
	public void onChatMessage(PlayerJoinEvent e){
		FileConfiguration c = ConfigManager.getConfigConfig();
		if(c.getStringList("Join-Messages.Chat-Messages") == null && c.getStringList("Join-Messages.Chat-Messages").isEmpty()) return;
		if(!c.getBoolean("Join-Messages.Enabled")) return;
		Player p = e.getPlayer();
		List<String> msgs = c.getStringList("Join-Messages.Chat-Messages");
				
		// Each list entry is sent as its own chat line, in list order, after placeholder
		// replacement for the joining player.
		for(String msg : msgs){
			String full = Placeholders.placeholder(msg, p);
			p.sendMessage(full);
		}
	}

	@EventHandler(priority=EventPriority.LOWEST)
	public void onTitleMessages(PlayerJoinEvent e){
		FileConfiguration c = ConfigManager.getConfigConfig();
		// Returns early when the title or subtitle is missing or the whole Title-Message section is
		// absent.
		if((c.getString("Join-Messages.Title-Message.Title") == null || c.getString("Join-Messages.Title-Message.Subtitle") == null) 
				|| c.getConfigurationSection("Join-Messages.Title-Message") == null) return;
		if(!c.getBoolean("Join-Messages.Enabled")) return;
		Player p = e.getPlayer();
		String title = Placeholders.placeholder(c.getString("Join-Messages.Title-Message.Title"), p);
		String subtitle = Placeholders.placeholder(c.getString("Join-Messages.Title-Message.Subtitle"), p);
		
		// Title and subtitle are joined with the literal two characters "/n" and passed to
		// sendTitle as a single string.
		SendTitleMessage.sendTitle(p, title + "/n" + subtitle);
	}

	@EventHandler(priority=EventPriority.LOWEST)
	public void onActionBarMessage(PlayerJoinEvent e){

		FileConfiguration c = ConfigManager.getConfigConfig();
		// The action bar is sent only if the ActionBar-Message section exists and holds at least
		// one value.
		if(c.getConfigurationSection("Join-Messages.ActionBar-Message") == null || c.getConfigurationSection("Join-Messages.ActionBar-Message").getValues(true).isEmpty()) return;
		if(!c.getBoolean("Join-Messages.Enabled")) return;
		Player p = e.getPlayer();
		String msg  = Placeholders.placeholder(c.getString("Join-Messages.ActionBar-Message.Message"), p);
		// getInt yields 0 when Duration is absent.
		int duration = c.getInt("Join-Messages.ActionBar-Message.Duration");

		SendActionBarMessage.sendActionBar(msg,p,duration);
	}


}
