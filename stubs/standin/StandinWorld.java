/* Stand-in for the Spigot 1.8.8 server: only what this plugin uses. */
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

/** A world: its players, and the armor stands spawned in it. No blocks. */
public class StandinWorld implements World {
	private final String name;
	private final StandinServer server;
	/** The entities that are not players. */
	public final List<Stand> entities = new ArrayList<Stand>();

	StandinWorld(String name, StandinServer server) {
		this.name = name;
		this.server = server;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public List<Player> getPlayers() {
		List<Player> players = new ArrayList<Player>();
		for (Player p : server.getOnlinePlayers()) {
			if (p.getWorld() == this) {
				players.add(p);
			}
		}
		return players;
	}

	@Override
	public Entity spawnEntity(Location location, EntityType type) {
		if (type != EntityType.ARMOR_STAND) {
			// Any type other than an armor stand throws here, where Spigot would spawn it.
			throw new UnsupportedOperationException("The stand-in spawns armor stands only");
		}
		Stand stand = new Stand(location.clone());
		entities.add(stand);
		return stand;
	}

	@Override
	public Chunk getChunkAt(Location at) {
		return () -> {
			List<Entity> in = new ArrayList<Entity>(entities);
			in.addAll(getPlayers());
			in.removeIf(e -> e.getLocation().getBlockX() >> 4 != at.getBlockX() >> 4 || e.getLocation().getBlockZ() >> 4 != at.getBlockZ() >> 4);
			return in.toArray(new Entity[0]);
		};
	}

	/** An armor stand, which keeps its name, visibility and gravity. */
	public class Stand implements ArmorStand {
		private final UUID id = UUID.randomUUID();
		private Location location;
		private Vector velocity = new Vector(0, 0, 0);
		private String customName;
		private boolean nameVisible, visible = true, gravity = true;

		Stand(Location location) {
			this.location = location;
		}

		@Override
		public EntityType getType() {
			return EntityType.ARMOR_STAND;
		}

		@Override
		public UUID getUniqueId() {
			return id;
		}

		@Override
		public Location getLocation() {
			return location.clone();
		}

		@Override
		public World getWorld() {
			return location.getWorld();
		}

		@Override
		public boolean teleport(Location to) {
			location = to.clone();
			return true;
		}

		/**
		 * Fall distance and item pickup are ignored, and velocity and gravity are only stored, so
		 * nothing ever moves a stand, unlike a real server, which moves entities on its ticks.
		 */
		@Override
		public void setFallDistance(float distance) {
		}

		@Override
		public Vector getVelocity() {
			return velocity;
		}

		@Override
		public void setVelocity(Vector velocity) {
			this.velocity = velocity;
		}

		@Override
		public String getCustomName() {
			return customName;
		}

		@Override
		public void setCustomName(String name) {
			customName = name;
		}

		@Override
		public void setCustomNameVisible(boolean flag) {
			nameVisible = flag;
		}

		@Override
		public void remove() {
			entities.remove(this);
		}

		@Override
		public void setCanPickupItems(boolean pickup) {
		}

		@Override
		public void setGravity(boolean gravity) {
			this.gravity = gravity;
		}

		@Override
		public void setVisible(boolean visible) {
			this.visible = visible;
		}

		@Override
		public String toString() {
			return "ARMOR_STAND \"" + customName + "\" at " + location + (nameVisible ? ", name shown" : "") + (visible ? ", visible" : ", invisible") + (gravity ? ", gravity" : ", no gravity");
		}
	}
}
