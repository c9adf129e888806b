/* Stand-in for the Spigot 1.8.8 server: only what this plugin uses. */
package net.minecraft.server.v1_8_R3;

/** Shows what reaches the player: the stand-in server hands each packet on as text. */
public class PlayerConnection {
	/** Stand-in only: takes a kind ("", "title", "subtitle", "actionbar", "header", "footer") and a text. */
	public interface Receiver {
		void receive(String kind, String text);
	}

	private final Receiver receiver;

	public PlayerConnection(Receiver receiver) {
		this.receiver = receiver;
	}

	public void sendPacket(Packet packet) {
		if (packet instanceof PacketPlayOutChat) {
			PacketPlayOutChat chat = (PacketPlayOutChat) packet;
			receiver.receive(chat.b == 2 ? "actionbar" : "", chat.a.getText());
		} else if (packet instanceof PacketPlayOutTitle) {
			PacketPlayOutTitle title = (PacketPlayOutTitle) packet;
			receiver.receive(title.a.name().toLowerCase(), title.b.getText());
		} else if (packet instanceof PacketPlayOutPlayerListHeaderFooter) {
			PacketPlayOutPlayerListHeaderFooter tab = (PacketPlayOutPlayerListHeaderFooter) packet;
			receiver.receive("header", tab.header().getText());
			receiver.receive("footer", tab.footer().getText());
		}
	}
}
