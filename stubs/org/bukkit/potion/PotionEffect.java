/* Stand-in for the Spigot 1.8.8 server: only what this plugin uses. */
package org.bukkit.potion;

public class PotionEffect {
	private final PotionEffectType type;
	private final int duration, amplifier;

	/**
	 * ambient is ignored here rather than stored as in Bukkit.
	 */
	public PotionEffect(PotionEffectType type, int duration, int amplifier, boolean ambient) {
		this.type = type;
		this.duration = duration;
		this.amplifier = amplifier;
	}

	public PotionEffectType getType() {
		return type;
	}

	@Override
	public String toString() {
		return type.getName() + " " + amplifier + " for " + duration + " ticks";
	}
}
