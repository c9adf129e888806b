/* Stand-in for the Spigot 1.8.8 server: only what this plugin uses. */
package org.bukkit.command;

public final class PluginCommand extends Command {
	private CommandExecutor executor;

	public PluginCommand(String name) {
		super(name);
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	@Override
	public boolean execute(CommandSender sender, String label, String[] args) {
		// Unlike Bukkit, no permission check runs first and executor exceptions are not wrapped in
		// a CommandException.
		boolean done = executor.onCommand(sender, this, label, args);
		if (!done && getUsage() != null) {
			sender.sendMessage(getUsage().replace("<command>", label));
		}
		return done;
	}
}
