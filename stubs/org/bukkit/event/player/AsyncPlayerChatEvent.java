/* Stand-in for the Spigot 1.8.8 server: only what this plugin uses. */
package org.bukkit.event.player;

import java.util.Set;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class AsyncPlayerChatEvent extends Event {
	private final Player player;
	/**
	 * Final here, whereas Bukkit's event also has setMessage, setFormat and cancelling.
	 */
	private final String message;
	private final Set<Player> recipients;

	public AsyncPlayerChatEvent(Player player, String message, Set<Player> recipients) {
		this.player = player;
		this.message = message;
		this.recipients = recipients;
	}

	public Player getPlayer() {
		return player;
	}

	public String getMessage() {
		return message;
	}

	public Set<Player> getRecipients() {
		return recipients;
	}
}
