/*
 * Starts the plugin on a fresh server for each test, through ServerTest, and checks what it does
 * at start and stop: it writes its data files, refuses console commands, serves the default MOTD
 * and checks for updates against a local resource API. A second server, started on its own folder,
 * shows the update messages that depend on what that API returns. The last tests check that
 * stopping shows vanished players again and that /cml with a player reaches its executor.
 */
package me.valviro.CML;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.potion.PotionEffectType;
import org.junit.Test;

import standin.ResourceApi;
import standin.StandinServer;

public class CoreTest extends ServerTest {
	@Test
	public void enables() {
		// ConfigManager copies config.yml from the jar and saves holograms.yml empty, so both
		// files exist once the plugin is enabled.
		assertTrue(dataFile("config.yml").isFile() && dataFile("holograms.yml").isFile());
		// each command reaches its executor, which refuses the console
		for (String c : "cml,gm 1,gamemode 1".split(",")) {
			// With no expected lines, reply asserts that the console prints nothing for these
			// three.
			reply(server, "/" + c);
		}
		for (String c : "fly feed heal vanish".split(" ")) {
			reply(server, "/" + c, P + "§cYou must be a player!");
		}
		// The two default MOTD lines are joined by a newline, with their & codes already turned
		// into § codes.
		assertEquals("§6§lMinigame Lobby\n§7Pick a game and play!", server.ping());
	}

	@Test
	public void updateCheck() throws Exception {
		// start() serves version 1.0 for resource 59466, the same as the plugin's own v1.0, so no
		// update is reported.
		see("[Core-MinigameLobby] No update found. The plugin is updated!");
		api.stop(0);
		// Serving 1.1 differs from 1.0, so checkForUpdates returns true and the message links to
		// getResourceURL.
		api = ResourceApi.start(Collections.singletonMap("59466", "1.1"));
		System.setProperty("cml.updates", ResourceApi.url(api));
		assertTrue(second().contains("[Core-MinigameLobby] An update was found! New version: 1.1 | Download: https://www.spigotmc.org/resources/59466"));
	}

	@Test
	public void unreachableApiOnlyWarns() throws Exception {
		List<String> logs = new ArrayList<String>();
		Logger log = Logger.getLogger("Core-MinigameLobby");
		// Returning false records each message but keeps it out of the log.
		log.setFilter(r -> {
			logs.add(r.getLevel() + " " + r.getMessage());
			return false;
		});
		// With the API stopped, openStream throws, yet only one warning is logged and enabling
		// still succeeds.
		api.stop(0);
		List<String> out = second();
		log.setFilter(null);
		assertEquals(Collections.singletonList("WARNING Could not check for updates! Stacktrace:"), logs);
		assertTrue(out.contains("[Core-MinigameLobby] Enabled successfully! v1.0"));
	}

	/** The output of a second server on another folder. */
	private List<String> second() throws Exception {
		// The output is captured in s.output, so the printed stream is thrown away.
		StandinServer s = new StandinServer(folder.newFolder(), new PrintStream(new ByteArrayOutputStream()));
		s.start();
		s.stop();
		return s.output;
	}

	@Test
	public void stopShowsVanished() {
		CraftPlayer a = op("Alice"), b = join("Bob");
		server.dispatch(a, "/vanish");
		assertFalse(b.canSee(a));
		// Stopping shows Alice to Bob again and removes her night vision.
		server.stop();
		assertTrue(b.canSee(a));
		assertFalse(a.hasPotionEffect(PotionEffectType.NIGHT_VISION));
	}

	@Test
	public void helpReachesTheExecutorOfAPlayersCommand() {
		server.dispatch(op("Alice"), "/cml help");
		assertTrue(saw("[Alice] §b/cml help §8> §7Get help from the commands."));
	}

	@Test
	public void cmlWithoutOrUnknownArgument() {
		CraftPlayer a = op("Alice");
		reply(a, "/cml", "[Alice] " + P + "§cUse: /cml help");
		reply(a, "/cml foo", "[Alice] " + P + "§cUse: /cml help");
	}
}
