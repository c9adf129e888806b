/* Stand-in for the Spigot 1.8.8 server: only what this plugin uses. */
package org.bukkit.plugin;

import org.bukkit.event.Event;
import org.bukkit.event.Listener;

public interface PluginManager {
	void registerEvents(Listener listener, Plugin plugin);

	void callEvent(Event event);
}
