/* Stand-in for the Spigot 1.8.8 server: only what this plugin uses. */
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;

public final class Bukkit {
	private static Server server;

	private Bukkit() {
	}

	public static Server getServer() {
		return server;
	}

	/**
	 * Replaces any earlier server here; Bukkit throws when one is already set.
	 */
	public static void setServer(Server s) {
		server = s;
	}

	public static Collection<? extends Player> getOnlinePlayers() {
		return server.getOnlinePlayers();
	}

	public static Player getPlayer(String name) {
		return server.getPlayer(name);
	}

	public static World getWorld(String name) {
		return server.getWorld(name);
	}
}
