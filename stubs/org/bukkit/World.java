/* Stand-in for the Spigot 1.8.8 server: only what this plugin uses. */
package org.bukkit;

import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;

public interface World {
	String getName();

	List<Player> getPlayers();

	Entity spawnEntity(Location location, EntityType type);

	Chunk getChunkAt(Location location);
}
