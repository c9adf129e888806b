/* Stand-in for the Spigot 1.8.8 server: only what this plugin uses. */
package org.bukkit;

public enum ChatColor {
	;

	/** Turns altChar followed by a colour or format code into a § code. */
	public static String translateAlternateColorCodes(char altChar, String text) {
		char[] b = text.toCharArray();
		for (int i = 0; i < b.length - 1; i++) {
			if (b[i] == altChar && "0123456789abcdefklmnorABCDEFKLMNOR".indexOf(b[i + 1]) > -1) {
				b[i] = '§';
				b[i + 1] = Character.toLowerCase(b[i + 1]);
			}
		}
		return new String(b);
	}
}
