/* Stand-in for the Spigot 1.8.8 server: only what this plugin uses. */
package org.bukkit.potion;

public abstract class PotionEffectType {
	public static final PotionEffectType NIGHT_VISION = new PotionEffectType() {
		@Override
		public String getName() {
			return "NIGHT_VISION";
		}
	};

	public abstract String getName();
}
