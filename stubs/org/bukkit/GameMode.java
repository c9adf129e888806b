/* Stand-in for the Spigot 1.8.8 server: only what this plugin uses. */
package org.bukkit;

public enum GameMode {
	CREATIVE, SURVIVAL, ADVENTURE, SPECTATOR
}
