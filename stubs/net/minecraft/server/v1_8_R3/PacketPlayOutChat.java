/* Stand-in for the Spigot 1.8.8 server: only what this plugin uses. */
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutChat implements Packet {
	final IChatBaseComponent a;
	final byte b;

	public PacketPlayOutChat(IChatBaseComponent component, byte type) {
		a = component;
		b = type;
	}
}
