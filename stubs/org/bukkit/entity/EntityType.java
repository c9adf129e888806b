/* Stand-in for the Spigot 1.8.8 server: only what this plugin uses. */
package org.bukkit.entity;

public enum EntityType {
	ARMOR_STAND, PLAYER
}
