/* Stand-in for the Spigot 1.8.8 server: only what this plugin uses. */
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutPlayerListHeaderFooter implements Packet {
	private IChatBaseComponent a;
	private IChatBaseComponent b;

	public PacketPlayOutPlayerListHeaderFooter() {
	}

	IChatBaseComponent header() {
		return a;
	}

	IChatBaseComponent footer() {
		return b;
	}
}
