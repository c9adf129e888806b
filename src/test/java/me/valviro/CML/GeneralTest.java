/*
 * Runs the /cml subcommands as an op and checks the messages, player state and files they leave:
 * essentials help, titles, VoidTP, MOTD, broadcast, reload and holograms. Values that must outlive
 * the command are read back from disk with disk().
 */
package me.valviro.CML;

import static org.junit.Assert.*;

import java.io.IOException;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.junit.Test;

import standin.StandinWorld;

public class GeneralTest extends ServerTest {
	@Test
	public void essentials() {
		// Calling execute directly returns true and prints the help lines to Alice.
		assertTrue(server.getPluginCommand("cml").execute(op("Alice"), "cml", new String[] {"essentials"}));
		see("[Alice] §b/vanish [player] §8> §7Disappear or disappear another player.");
	}

	@Test
	public void title() {
		CraftPlayer a = op("Alice");
		join("Bob");
		// /n splits the text into title and subtitle, and & codes are turned into § codes.
		reply(a, "/cml title send Bob &aHi/nThere you", "[Bob title] §aHi", "[Bob subtitle] There you", "[Alice] " + P + "§aThe message has been sent!");
		// Quotes and the backslash reach the player unchanged.
		reply(a, "/cml title send Bob Say \"hi\"/na\\b", "[Bob title] Say \"hi\"", "[Bob subtitle] a\\b", "[Alice] " + P + "§aThe message has been sent!");
		// sendall sends to each online player in join order, then confirms to the sender.
		reply(a, "/cml title sendall Up/nDown", "[Alice title] Up", "[Alice subtitle] Down", "[Bob title] Up", "[Bob subtitle] Down", "[Alice] " + P + "§aThe message has been sent!");
	}

	@Test
	public void voidtp() {
		CraftPlayer a = op("Alice");
		// Yaw 90 and pitch 10 are stored with the spawn and restored by teleport.
		server.move(a, new Location(server.getWorld("world"), 5, 70, -3, 90, 10));
		reply(a, "/cml voidtp setspawn", "[Alice] " + P + "§aThe spawn of VoidTP has been successfully placed!");
		move(a, "lobby", 0, 64, 0);
		reply(a, "/cml voidtp setworld", "[Alice] " + P + "§7The world of VoidTP has been placed to: §alobby");
		// setworld saves the current world name, here lobby, to config.yml.
		assertEquals("lobby", disk("config.yml", "VoidTP.Enabled-World"));
		reply(a, "/cml voidtp teleport", "[Alice] " + P + "§aTeleported successfully!");
		Location l = a.getLocation();
		assertEquals("world 5.0 70.0 -3.0 90.0 10.0", l + " " + l.getYaw() + " " + l.getPitch());
	}

	@Test
	public void voidCheckInTheSetWorld() {
		// Alice starts in lobby, the world that setworld saves below, while Bob stays in world.
		CraftPlayer a = server.join("Alice", "lobby"), b = join("Bob");
		a.setOp(true);
		move(a, "lobby", 3, 80, 3);
		server.dispatch(a, "/cml voidtp setspawn");
		server.dispatch(a, "/cml voidtp setworld");
		// the check reads where the player was before the move
		for (int y = 0; y > -2; y--) {
			move(a, "lobby", 3, y, 3);
			move(b, "world", 0, y, 0);
		}
		// Alice falls in the VoidTP world and is sent back to the spawn at 3, 80, 3; Bob falls in
		// another world and stays at y -1.
		assertEquals("lobby 3.0 80.0 3.0", a.getLocation().toString());
		assertEquals("world 0.0 -1.0 0.0", b.getLocation().toString());
	}

	@Test
	public void motd() {
		CraftPlayer a = op("Alice");
		reply(a, "/cml motd set1 &aHello there", "[Alice] " + P + "§aThe motd1 has been placed successfully!");
		reply(a, "/cml motd set2 &bBye", "[Alice] " + P + "§aThe motd2 has been placed successfully!");
		// The two lines are joined by a newline for the ping.
		assertEquals("§aHello there\n§bBye", server.ping());
		// The file keeps the & codes; they are translated only when pinged.
		assertEquals("&aHello there", disk("config.yml", "MOTD.motd1"));
	}

	@Test
	public void broadcast() {
		join("Bob");
		// Broadcast has no prefix and reaches every online player.
		reply(op("Alice"), "/cml broadcast &aHi &lall", "[Bob] §aHi §lall", "[Alice] §aHi §lall");
	}

	@Test
	public void reloadReadsTheEditedFile() throws IOException {
		CraftPlayer a = op("Alice");
		// The file is changed on disk behind the running plugin.
		edit("config.yml", "motd1: '&6&lMinigame Lobby'", "motd1: Edited");
		reply(a, "/cml reload", "[Alice] " + P + "§aThe plugin has been reloaded successfully!");
		// Reload reads the edited motd1 while motd2 keeps its default.
		assertEquals("Edited\n§7Pick a game and play!", server.ping());
		// The edit survives the reload, so reloading does not write the old values back.
		assertEquals("Edited", disk("config.yml", "MOTD.motd1"));
	}

	@Test
	public void hologramRemovedFromAfar() {
		CraftPlayer a = op("Alice");
		// The world's entity list is read live, so later asserts see spawns and removals.
		List<StandinWorld.Stand> stands = ((StandinWorld) server.getWorld("world")).entities;
		reply(a, "/cml hologram create h1 &aHello world", "[Alice] §aCompleted create");
		assertEquals("§aHello world", stands.get(0).getCustomName());
		assertEquals(62.32, stands.get(0).getLocation().getY(), 1e-9);
		assertEquals("&aHello world", disk("holograms.yml", "Holograms.h1.Text"));
		// Alice moves 100 blocks away, so the remove below does not rely on her being near the
		// stand.
		move(a, "world", 100, 64, 100);
		reply(a, "/cml hologram remove h1", "[Alice] §aCompleted remove");
		assertTrue(stands.isEmpty());
		// The whole h1 section is gone from holograms.yml.
		assertNull(disk("holograms.yml", "Holograms.h1"));
	}
}
