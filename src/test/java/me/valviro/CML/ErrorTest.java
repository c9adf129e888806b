/*
 * Checks the refusals of the plugin's commands: missing permissions, offline targets, extra
 * arguments, unknown actions, duplicate or missing hologram names and a VoidTP teleport before a
 * spawn is set. Each case dispatches a command and compares the exact lines printed.
 */
package me.valviro.CML;

import static org.junit.Assert.*;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.junit.Test;

import standin.StandinWorld;

public class ErrorTest extends ServerTest {
	@Test
	public void noPermission() {
		op("Alice");
		CraftPlayer b = join("Bob");
		// Bob is not op, so every /cml subcommand refuses him with the prefix P.
		for (String c : "help essentials title voidtp motd broadcast reload hologram".split(" ")) {
			reply(b, "/cml " + c, "[Bob] " + P + "You don't have permissions!");
		}
		for (String c : "gm 1,fly,feed,heal,vanish".split(",")) {
			// The single commands refuse without the prefix and give a separate message when
			// another player is named.
			reply(b, "/" + c, "[Bob] §cYou don't have permissions!");
			reply(b, "/" + c + " Alice", "[Bob] §cYou don't have permissions for others!");
		}
	}

	@Test
	public void targetNotOnline() {
		CraftPlayer a = op("Alice");
		// Zed never joined, so each command that takes a target refuses him.
		reply(a, "/gm 1 Zed", "[Alice] §9§lGamemode §8» §cThis player isn't online!");
		for (String c : "Fly Feed Heal Vanish".split(" ")) {
			reply(a, "/" + c.toLowerCase() + " Zed", "[Alice] §9§l" + c + " §8» §cThis player isn't online!");
		}
		reply(a, "/cml title send Zed Hi", "[Alice] " + P + "§cThis player isn't online!");
	}

	@Test
	public void tooManyArguments() {
		CraftPlayer a = op("Alice");
		join("Bob");
		// The x is one argument more than these commands take.
		reply(a, "/gm 1 Bob x", "[Alice] §9§lGamemode §8» §cDon't use more arguments!");
		for (String c : "Fly Feed Heal Vanish".split(" ")) {
			reply(a, "/" + c.toLowerCase() + " Bob x", "[Alice] §9§l" + c + " §8» §cDon't use more arguments!");
		}
		// This refusal, unlike the others below, has no closing "!".
		reply(a, "/cml reload x", "[Alice] " + P + "§cDon't use more arguments");
		for (String c : "voidtp setspawn,voidtp setworld,voidtp teleport,hologram remove".split(",")) {
			reply(a, "/cml " + c + " x y", "[Alice] " + P + "§cDon't use more arguments!");
		}
	}

	@Test
	public void unknownAction() {
		// An unknown first argument to title or voidtp points to the help for that subcommand.
		CraftPlayer a = op("Alice");
		reply(a, "/cml title foo", "[Alice] " + P + "§cUse: '/cml title' for more help!");
		reply(a, "/cml voidtp foo", "[Alice] " + P + "§cUse: '/cml voidtp' for more help!");
	}

	@Test
	public void hologramNames() {
		CraftPlayer a = op("Alice");
		server.dispatch(a, "/cml hologram create h1 One");
		reply(a, "/cml hologram create h1 Two", "[Alice] " + P + "§cThere is already an same name of Hologram!");
		reply(a, "/cml hologram remove h2", "[Alice] " + P + "§cThis Hologram doesn't exist!");
		// The refused duplicate leaves the first hologram's single entity and its text "One" on
		// disk.
		assertEquals(1, ((StandinWorld) server.getWorld("world")).entities.size());
		assertEquals("One", disk("holograms.yml", "Holograms.h1.Text"));
	}

	@Test
	public void teleportBeforeSetspawn() {
		CraftPlayer a = op("Alice");
		reply(a, "/cml voidtp teleport", "[Alice] " + P + "§cThe spawn of VoidTP hasn't been placed!");
		// With no spawn set, falling to y -6 leaves the player where they are and prints no
		// [ERROR] line.
		move(a, "world", 0, -5, 0);
		move(a, "world", 0, -6, 0);
		assertEquals("world 0.0 -6.0 0.0", a.getLocation().toString());
		assertFalse(server.output.stream().anyMatch(l -> l.startsWith("[ERROR]")));
	}
}
