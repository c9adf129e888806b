/*
 * Tracks vanished players by UUID in a static list that every VanishManager instance shares.
 * setVanish adds a player only once, gives night vision and flight, and hides them from online
 * players who lack vanish.seehidden. removeVanish undoes this and shows them to all online
 * players, and isVanish checks the list.
 */
package me.valviro.CML.Managers;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import me.valviro.CML.Core;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class VanishManager {

	private static List<UUID> vanishPlayers = new ArrayList<UUID>();

	public static VanishManager getVanishManager(){
		return Core.vm;
	}

	public void setVanish(Player p){
		if(!vanishPlayers.contains(p.getUniqueId())){
			vanishPlayers.add(p.getUniqueId());
			// The effect lasts 1000000 ticks at amplifier 0, with the ambient flag set.
			p.addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION,1000000,0,true));
			p.setAllowFlight(true);
			// A small upward push just before flying is switched on lifts the player off the
			// ground.
			p.setVelocity(p.getVelocity().setX(0D).setY(0.1D).setZ(0D));
			p.setFlying(true);
			for(Player pl : Bukkit.getOnlinePlayers()){
				if(!pl.hasPermission("vanish.seehidden")){
					pl.hidePlayer(p);
				}
			}
		}
	}

	public void removeVanish(Player p){
		if(vanishPlayers.contains(p.getUniqueId())){
			// remove is given the UUID object, so it removes by equality, not by index.
			vanishPlayers.remove(p.getUniqueId());
			p.removePotionEffect(PotionEffectType.NIGHT_VISION);
			for(Player pl : Bukkit.getOnlinePlayers()){
				pl.showPlayer(p);
			}
			// Creative and spectator players keep flight, since those modes allow it whether or
			// not the player is vanished.
			if(p.getGameMode() !=  GameMode.CREATIVE && p.getGameMode() != GameMode.SPECTATOR){
				p.setAllowFlight(false);
				p.setFlying(false);
			}
		}
	}

	public boolean isVanish(Player p){
		return vanishPlayers.contains(p.getUniqueId());
	}
}
