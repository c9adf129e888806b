/* Stand-in for the Spigot 1.8.8 server: only what this plugin uses. */
package org.bukkit.entity;

public interface ArmorStand extends Entity {
	void setCanPickupItems(boolean pickup);

	void setGravity(boolean gravity);

	void setVisible(boolean visible);
}
