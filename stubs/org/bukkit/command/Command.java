/* Stand-in for the Spigot 1.8.8 server: only what this plugin uses. */
package org.bukkit.command;

public abstract class Command {
	private final String name;
	private String usage;

	protected Command(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public String getLabel() {
		return name;
	}

	public String getUsage() {
		return usage;
	}

	public Command setUsage(String usage) {
		this.usage = usage;
		return this;
	}

	public abstract boolean execute(CommandSender sender, String label, String[] args);
}
