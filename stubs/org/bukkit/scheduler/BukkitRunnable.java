/* Stand-in for the Spigot 1.8.8 server: only what this plugin uses. */
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
	private BukkitTask task;

	public BukkitTask runTaskTimer(Plugin plugin, long delay, long period) {
		task = plugin.getServer().runTaskTimer(this, delay, period);
		return task;
	}

	public void cancel() {
		task.cancel();
	}
}
