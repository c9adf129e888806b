package me.valviro.CML.Events;

import me.valviro.CML.Managers.ConfigManager;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.server.ServerListPingEvent;

public class ChangeMOTDEvent implements Listener{

	/**
	 * motd1 and motd2 are shown on two lines. They are stored as typed, so the & codes are
	 * translated here.
	 */
	@EventHandler
	public void onServerPing(ServerListPingEvent e){
		FileConfiguration c = ConfigManager.getConfigConfig();
		e.setMotd(ChatColor.translateAlternateColorCodes('&', c.getString("MOTD.motd1") + "\n" + c.getString("MOTD.motd2")));
	}
}
