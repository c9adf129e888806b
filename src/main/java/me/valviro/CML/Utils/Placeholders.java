package me.valviro.CML.Utils;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class Placeholders {
	/**
	 * Turns &-prefixed codes into section-sign colour codes, %player% into the player's name and
	 * %online% into the number of online players.
	 */
	public static String placeholder(String text, Player p){
		return ChatColor.translateAlternateColorCodes('&', text)
				.replace("%player%", p.getName())
				.replace("%online%", String.valueOf(Bukkit.getOnlinePlayers().size()));
	}
}
