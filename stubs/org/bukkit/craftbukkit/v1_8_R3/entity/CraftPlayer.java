/* Stand-in for the Spigot 1.8.8 server: only what this plugin uses. */
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.server.v1_8_R3.EntityPlayer;
import net.minecraft.server.v1_8_R3.PlayerConnection;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

/** The player the stand-in server makes on join; what reaches him is printed as "[NAME kind] text". */
public class CraftPlayer implements Player, PlayerConnection.Receiver {
	private final String name;
	private final UUID id;
	private final Consumer<String> out;
	private final EntityPlayer handle = new EntityPlayer(new PlayerConnection(this));
	private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<PotionEffectType, PotionEffect>();
	private final Set<UUID> hidden = new HashSet<UUID>();
	private Location location;
	private Vector velocity = new Vector(0, 0, 0);
	private GameMode gameMode = GameMode.SURVIVAL;
	private double health = 20, maxHealth = 20;
	private int food = 20;
	private boolean op, allowFlight, flying;
	/** Stand-in only: false once the player has quit; what is sent then is dropped. */
	public boolean online = true;
	/** Stand-in only: counts teleports, so a move can tell whether a handler teleported the player. */
	public int teleports;
	/** Stand-in only: the tab list header and footer last sent. */
	public String header, footer;

	public CraftPlayer(String name, Location location, Consumer<String> out) {
		this.name = name;
		this.id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
		this.location = location.clone();
		this.out = out;
	}

	public EntityPlayer getHandle() {
		return handle;
	}

	@Override
	public void receive(String kind, String text) {
		if (!online) {
			return;
		} else if (kind.equals("header")) {
			header = text;
		} else if (kind.equals("footer")) {
			footer = text;
		} else {
			out.accept("[" + name + (kind.isEmpty() ? "" : " " + kind) + "] " + text);
		}
	}

	@Override
	public void sendMessage(String message) {
		receive("", message);
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public UUID getUniqueId() {
		return id;
	}

	@Override
	public EntityType getType() {
		return EntityType.PLAYER;
	}

	@Override
	public boolean isOnline() {
		return online;
	}

	@Override
	public void setOp(boolean op) {
		this.op = op;
	}

	@Override
	public boolean hasPermission(String permission) {
		// Every permission is granted exactly when the player is op, whereas Bukkit also weighs
		// each permission's default and attachments.
		return op;
	}

	@Override
	public Location getLocation() {
		return location.clone();
	}

	@Override
	public World getWorld() {
		return location.getWorld();
	}

	@Override
	public boolean teleport(Location to) {
		World from = getWorld();
		location = to.clone();
		teleports++;
		// No PlayerTeleportEvent is fired, unlike CraftBukkit, so no handler can cancel or
		// redirect the teleport.
		if (from != to.getWorld()) {
			Bukkit.getServer().getPluginManager().callEvent(new PlayerChangedWorldEvent(this, from));
		}
		return true;
	}

	@Override
	public void setFallDistance(float distance) {
	}

	@Override
	public Vector getVelocity() {
		return velocity;
	}

	@Override
	public void setVelocity(Vector velocity) {
		this.velocity = velocity;
	}

	/**
	 * Custom names are dropped: setCustomName does nothing and this stays null.
	 */
	@Override
	public String getCustomName() {
		return null;
	}

	@Override
	public void setCustomName(String name) {
	}

	@Override
	public void setCustomNameVisible(boolean flag) {
	}

	@Override
	public void remove() {
	}

	@Override
	public GameMode getGameMode() {
		return gameMode;
	}

	@Override
	public void setGameMode(GameMode mode) {
		gameMode = mode;
	}

	@Override
	public double getHealth() {
		return health;
	}

	@Override
	public void setHealth(double health) {
		if (health < 0 || health > maxHealth) {
			throw new IllegalArgumentException("Health must be between 0 and " + maxHealth);
		}
		// Setting 0 only stores 0, and no death follows as it would on a server.
		this.health = health;
	}

	@Override
	public double getMaxHealth() {
		return maxHealth;
	}

	@Override
	public void setMaxHealth(double health) {
		// Unlike Bukkit, zero or a negative maximum is not rejected.
		maxHealth = health;
		this.health = Math.min(this.health, health);
	}

	@Override
	public int getFoodLevel() {
		return food;
	}

	@Override
	public void setFoodLevel(int value) {
		food = value;
	}

	@Override
	public boolean getAllowFlight() {
		return allowFlight;
	}

	@Override
	public void setAllowFlight(boolean flight) {
		allowFlight = flight;
		flying &= flight;
	}

	@Override
	public boolean isFlying() {
		return flying;
	}

	@Override
	public void setFlying(boolean value) {
		if (value && !allowFlight) {
			throw new IllegalArgumentException("Cannot make player fly if getAllowFlight() is false");
		}
		flying = value;
	}

	@Override
	public boolean addPotionEffect(PotionEffect effect) {
		// An existing effect of this type is replaced, where Bukkit keeps it and returns false.
		effects.put(effect.getType(), effect);
		return true;
	}

	@Override
	public void removePotionEffect(PotionEffectType type) {
		effects.remove(type);
	}

	@Override
	public boolean hasPotionEffect(PotionEffectType type) {
		return effects.containsKey(type);
	}

	@Override
	public Collection<PotionEffect> getActivePotionEffects() {
		return effects.values();
	}

	@Override
	public void hidePlayer(Player player) {
		if (player != this) {
			hidden.add(player.getUniqueId());
		}
	}

	@Override
	public void showPlayer(Player player) {
		hidden.remove(player.getUniqueId());
	}

	@Override
	public boolean canSee(Player player) {
		return !hidden.contains(player.getUniqueId());
	}
}
