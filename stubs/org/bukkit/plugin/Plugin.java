/* Stand-in for the Spigot 1.8.8 server: only what this plugin uses. */
package org.bukkit.plugin;

import java.io.File;

import org.bukkit.Server;

public interface Plugin {
	Server getServer();

	PluginDescriptionFile getDescription();

	File getDataFolder();

	void onEnable();

	void onDisable();
}
