/* Stand-in for the Spigot 1.8.8 server: only what this plugin uses. */
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitTask;

public interface Server {
	Collection<? extends Player> getOnlinePlayers();

	Player getPlayer(String name);

	World getWorld(String name);

	ConsoleCommandSender getConsoleSender();

	PluginManager getPluginManager();

	PluginCommand getPluginCommand(String name);

	/** Stand-in only: the scheduler, which runs the task after delay ticks, then every period ticks. */
	BukkitTask runTaskTimer(Runnable task, long delay, long period);
}
