/* Stand-in for the Spigot 1.8.8 server: only what this plugin uses. */
package net.minecraft.server.v1_8_R3;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public interface IChatBaseComponent {
	String getText();

	class ChatSerializer {
		/** A component from its JSON form; only the "text" of the top component is kept. */
		public static IChatBaseComponent a(String json) {
			JsonObject o = JsonParser.parseString(json).getAsJsonObject();
			return new ChatComponentText(o.get("text").getAsString());
		}
	}
}
