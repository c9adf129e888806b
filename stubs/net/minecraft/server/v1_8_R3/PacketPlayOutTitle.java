/* Stand-in for the Spigot 1.8.8 server: only what this plugin uses. */
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutTitle implements Packet {
	final EnumTitleAction a;
	final IChatBaseComponent b;

	public PacketPlayOutTitle(EnumTitleAction action, IChatBaseComponent component, int fadeIn, int stay, int fadeOut) {
		a = action;
		b = component;
	}

	public enum EnumTitleAction {
		TITLE, SUBTITLE
	}
}
