/* Stand-in for the Spigot 1.8.8 server: only what this plugin uses. */
package org.bukkit.event;

public enum EventPriority {
	LOWEST, LOW, NORMAL, HIGH, HIGHEST, MONITOR
}
