/*
 * Sends a title, and optionally a subtitle, to a player by building title packets directly. Each
 * part has its '&' color codes translated and is JSON-escaped before it is serialized.
 */
package me.valviro.CML.Utils;

import com.google.gson.JsonPrimitive;

import net.minecraft.server.v1_8_R3.IChatBaseComponent;
import net.minecraft.server.v1_8_R3.IChatBaseComponent.ChatSerializer;
import net.minecraft.server.v1_8_R3.PacketPlayOutTitle;
import net.minecraft.server.v1_8_R3.PacketPlayOutTitle.EnumTitleAction;
import net.minecraft.server.v1_8_R3.PlayerConnection;

import org.bukkit.ChatColor;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class SendTitleMessage {
	public static void sendTitle(Player p, String msg) {
		// Splits on the literal characters "/n", not a newline. "Hi/nthere" gives the title "Hi"
		// and the subtitle "there", and any later parts are dropped. Trailing empty parts are
		// removed, so "Hi/n" leaves only a title.
		String[] args = msg.split("/n");
		if (args.length == 1) {
			IChatBaseComponent titleMessage = ChatSerializer.a("{\"text\": " + new JsonPrimitive(aColores(args[0])) + "}");
			// Timings are in ticks: 20 to fade in, 40 to stay and 20 to fade out.
			PacketPlayOutTitle title = new PacketPlayOutTitle(EnumTitleAction.TITLE, titleMessage, 20, 40, 20);
			PlayerConnection pc = ((CraftPlayer) p).getHandle().playerConnection;
			pc.sendPacket(title);
		} else if (args.length >= 2) {
			IChatBaseComponent titleMessage = ChatSerializer.a("{\"text\": " + new JsonPrimitive(aColores(args[0])) + "}");
			PacketPlayOutTitle title = new PacketPlayOutTitle(EnumTitleAction.TITLE, titleMessage, 20, 40, 20);
			IChatBaseComponent subTitleMessage = ChatSerializer.a("{\"text\": " + new JsonPrimitive(aColores(args[1])) + "}");
			PacketPlayOutTitle subTitle = new PacketPlayOutTitle(EnumTitleAction.SUBTITLE, subTitleMessage, 20, 40, 20);

			PlayerConnection pc = ((CraftPlayer) p).getHandle().playerConnection;
			pc.sendPacket(title);
			pc.sendPacket(subTitle);
		}

	}

	/**
	 * Converts codes such as "&a" into the section-sign form the client renders.
	 */
	private static String aColores(String msg) {
		return ChatColor.translateAlternateColorCodes('&', msg);
	}
}
