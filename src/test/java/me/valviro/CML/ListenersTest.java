/*
 * Checks the listeners on join, chat, world change, quit and block edits: tab header and footer,
 * chat and player visibility per world, join messages and titles, and world protection. Repeated
 * tasks are followed with ticks() and pendingTasks().
 */
package me.valviro.CML;

import static org.junit.Assert.*;

import java.io.IOException;
import java.util.Collections;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.junit.Test;

public class ListenersTest extends ServerTest {
	@Test
	public void tabHeaderAndFooter() {
		CraftPlayer a = join("Alice");
		// The header and footer arrive only after one tick.
		ticks(1);
		assertEquals("§6§lMinigame Lobby", a.header);
		assertEquals("§7Welcome §bAlice§7, §b1 §7online", a.footer);
		join("Bob");
		ticks(20);
		// After 20 ticks the footer counts Bob as well: 2 online.
		assertEquals("§7Welcome §bAlice§7, §b2 §7online", a.footer);
		int tasks = server.pendingTasks();
		server.quit(a);
		ticks(20);
		// Quitting leaves one pending task fewer after 20 ticks.
		assertEquals(tasks - 1, server.pendingTasks());
	}

	@Test
	public void perWorldChat() {
		CraftPlayer a = join("Alice");
		join("Bob");
		server.join("Carol", "lobby");
		server.chat(a, "hi");
		// Chat reaches only the players in the sender's world; Carol in lobby gets nothing.
		see("[Alice] <Alice> hi", "[Bob] <Alice> hi");
		assertFalse(saw("[Carol] <Alice> hi"));
	}

	@Test
	public void perWorldTab() {
		CraftPlayer a = join("Alice"), b = server.join("Bob", "lobby");
		// Players in different worlds are hidden from each other until one moves into the other's
		// world.
		assertFalse(a.canSee(b) || b.canSee(a));
		move(b, "world", 0, 64, 0);
		assertTrue(a.canSee(b) && b.canSee(a));
		move(a, "lobby", 0, 64, 0);
		assertFalse(a.canSee(b) || b.canSee(a));
	}

	@Test
	public void joinMessages() {
		join("Bob");
		CraftPlayer a = join("Alice");
		see("[Alice] §7Welcome to the lobby, §bAlice§7!", "[Alice] §7Players online: §b2", "[Alice title] §6Welcome", "[Alice subtitle] §bAlice");
		ticks(80);
		// Over 80 ticks the action bar is sent three times.
		assertEquals(3, Collections.frequency(server.output, "[Alice actionbar] §aHave fun, Alice!"));
		server.quit(a);
		// The default join and quit messages are not shown to other players.
		assertFalse(saw("[Bob] §eAlice joined the game.") || saw("[Bob] §eAlice left the game."));
	}

	@Test
	public void joinWithoutSubtitle() throws IOException {
		// With the Subtitle key gone, no title is sent and nothing is logged as an error.
		edit("config.yml", "    Subtitle: '&b%player%'\n", "");
		server.dispatch(op("Alice"), "/cml reload");
		join("Bob");
		see("[Bob] §7Welcome to the lobby, §bBob§7!");
		assertFalse(saw("[Bob title] §6Welcome") || server.output.stream().anyMatch(l -> l.startsWith("[ERROR]")));
	}

	@Test
	public void actionBarWithQuotes() throws IOException {
		edit("config.yml", "'&aHave fun, %player%!'", "'&aSay \"hi\", %player%!'");
		server.dispatch(op("Alice"), "/cml reload");
		join("Bob");
		ticks(80);
		// Quotes in the action bar text come through intact.
		assertEquals(3, Collections.frequency(server.output, "[Bob actionbar] §aSay \"hi\", Bob!"));
		assertEquals(3, server.pendingTasks());
	}

	@Test
	public void protectListedWorld() {
		CraftPlayer a = join("Alice"), b = server.join("Bob", "lobby");
		// Both calls for Alice in world return true and both for Bob in lobby return false, as
		// only world is listed under ProtectWorld.Worlds.
		assertTrue(server.block(a, false) && server.block(a, true));
		assertFalse(server.block(b, false) || server.block(b, true));
	}
}
