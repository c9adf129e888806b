/* Stand-in for the Spigot 1.8.8 server: only what this plugin uses. */
package org.bukkit.entity;

import java.util.Collection;

import org.bukkit.GameMode;
import org.bukkit.command.CommandSender;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public interface Player extends Entity, CommandSender {
	boolean isOnline();

	void setOp(boolean op);

	GameMode getGameMode();

	void setGameMode(GameMode mode);

	double getHealth();

	void setHealth(double health);

	double getMaxHealth();

	void setMaxHealth(double health);

	int getFoodLevel();

	void setFoodLevel(int value);

	boolean getAllowFlight();

	void setAllowFlight(boolean flight);

	boolean isFlying();

	void setFlying(boolean value);

	boolean addPotionEffect(PotionEffect effect);

	void removePotionEffect(PotionEffectType type);

	boolean hasPotionEffect(PotionEffectType type);

	Collection<PotionEffect> getActivePotionEffects();

	void hidePlayer(Player player);

	void showPlayer(Player player);

	boolean canSee(Player player);
}
