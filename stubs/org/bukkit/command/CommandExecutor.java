/* Stand-in for the Spigot 1.8.8 server: only what this plugin uses. */
package org.bukkit.command;

public interface CommandExecutor {
	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
