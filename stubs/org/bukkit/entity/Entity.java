/* Stand-in for the Spigot 1.8.8 server: only what this plugin uses. */
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

public interface Entity {
	EntityType getType();

	UUID getUniqueId();

	Location getLocation();

	World getWorld();

	boolean teleport(Location location);

	void setFallDistance(float distance);

	Vector getVelocity();

	void setVelocity(Vector velocity);

	String getCustomName();

	void setCustomName(String name);

	void setCustomNameVisible(boolean flag);

	void remove();
}
