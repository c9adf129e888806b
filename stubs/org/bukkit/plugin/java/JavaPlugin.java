/* Stand-in for the Spigot 1.8.8 server: only what this plugin uses. */
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
	private Server server;
	private PluginDescriptionFile description;
	private File dataFolder;

	/** Stand-in only: what the server hands the plugin before onEnable. */
	public final void init(Server server, PluginDescriptionFile description, File dataFolder) {
		this.server = server;
		this.description = description;
		this.dataFolder = dataFolder;
	}

	@Override
	public Server getServer() {
		return server;
	}

	@Override
	public PluginDescriptionFile getDescription() {
		return description;
	}

	@Override
	public File getDataFolder() {
		return dataFolder;
	}

	public Logger getLogger() {
		// A plain logger named after the plugin, without the "[name]" prefix of Bukkit's
		// PluginLogger.
		return Logger.getLogger(description.getName());
	}

	public PluginCommand getCommand(String name) {
		return server.getPluginCommand(name);
	}

	/** Copies a file of the jar into the data folder. */
	public void saveResource(String path, boolean replace) {
		File out = new File(dataFolder, path);
		// An existing file is kept without the warning Bukkit logs.
		if (out.exists() && !replace) {
			return;
		}
		try (InputStream in = getClass().getClassLoader().getResourceAsStream(path)) {
			if (in == null) {
				throw new IllegalArgumentException("The embedded resource " + path + " cannot be found");
			}
			out.getParentFile().mkdirs();
			Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			throw new IllegalStateException("Could not save " + path, e);
		}
	}

	@Override
	public void onEnable() {
	}

	@Override
	public void onDisable() {
	}
}
