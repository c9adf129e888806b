/* Stand-in for the Spigot 1.8.8 server: only what this plugin uses. */
package org.bukkit;

import org.bukkit.entity.Entity;

public interface Chunk {
	Entity[] getEntities();
}
