/*
 * Shows a message in a player's action bar by sending a raw chat packet directly to their
 * connection. A scheduler timer repeats the send once per second so the text stays visible for the
 * given number of sends.
 */
package me.valviro.CML.Utils;

import com.google.gson.JsonPrimitive;

import me.valviro.CML.Core;

import net.minecraft.server.v1_8_R3.IChatBaseComponent;
import net.minecraft.server.v1_8_R3.IChatBaseComponent.ChatSerializer;
import net.minecraft.server.v1_8_R3.PacketPlayOutChat;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class SendActionBarMessage {
	public static void sendActionBar(String msg, Player p, int duration) {
		// Resends the action bar every second until the duration runs out
		new BukkitRunnable() {
			// Remaining sends. For example, a duration of 3 sends at ticks 0, 20 and 40, and the
			// run at tick 60 sees 0 and cancels.
			int count = duration;

			@Override
			public void run() {
				if (count > 0) {
					CraftPlayer craftPlayer = (CraftPlayer) p;
					IChatBaseComponent chatComponent = ChatSerializer.a("{\"text\": " + new JsonPrimitive(msg) + "}");
					// Position byte 2 places the text above the hotbar instead of in the chat box.
					PacketPlayOutChat packet = new PacketPlayOutChat(chatComponent, (byte) 2);
					craftPlayer.getHandle().playerConnection.sendPacket(packet);
				}
				if (count == 0) {
					this.cancel();
				}
				count--;
			}
		}.runTaskTimer(Core.getInstance(), 0, 20);
	}
}
