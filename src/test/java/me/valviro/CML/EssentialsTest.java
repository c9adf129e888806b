/*
 * Runs the gamemode, fly, feed, heal and vanish commands on the sender and on a named player. When
 * a player is named, the target's message comes before the sender's, and each test then checks the
 * state that changed.
 */
package me.valviro.CML;

import static org.junit.Assert.*;

import org.bukkit.GameMode;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.potion.PotionEffectType;
import org.junit.Test;

public class EssentialsTest extends ServerTest {
	@Test
	public void gamemode() {
		CraftPlayer a = op("Alice"), b = join("Bob");
		// The /gamemode alias with 1 gives Creative; /gm also takes a mode name.
		reply(a, "/gamemode 1", "[Alice] §9§lGamemode §8» §7You are now in mode: §bCreative");
		reply(a, "/gm adventure", "[Alice] §9§lGamemode §8» §7You are now in mode: §bAdventure");
		// sp is taken as Spectator.
		reply(a, "/gm sp Bob", "[Bob] §9§lGamemode §8» §7You are now in mode: §bSpectator", "[Alice] §9§lGamemode §8» §bBob §7are now in mode: §bSpectator");
		assertEquals(GameMode.ADVENTURE, a.getGameMode());
		assertEquals(GameMode.SPECTATOR, b.getGameMode());
	}

	@Test
	public void fly() {
		CraftPlayer a = op("Alice"), b = join("Bob");
		// /fly toggles; the first use lets Alice fly and starts her flying.
		reply(a, "/fly", "[Alice] §9§lFly §8» §7You can now fly!");
		assertTrue(a.isFlying());
		// The second use takes flying away, so getAllowFlight is false.
		reply(a, "/fly", "[Alice] §9§lFly §8» §cYou can't now fly!");
		assertFalse(a.getAllowFlight());
		reply(a, "/fly Bob", "[Bob] §9§lFly §8» §7You can now fly!", "[Alice] §9§lFly §8» §aBob §7can now fly!");
		assertTrue(b.isFlying());
		reply(a, "/fly Bob", "[Bob] §9§lFly §8» §cYou can't now fly!", "[Alice] §9§lFly §8» §cBob §7can't now fly!");
		assertFalse(b.getAllowFlight());
	}

	@Test
	public void feed() {
		CraftPlayer a = op("Alice"), b = join("Bob");
		a.setFoodLevel(3);
		b.setFoodLevel(5);
		// Food goes to 20 from any level: 3 for Alice, 5 for Bob.
		reply(a, "/feed", "[Alice] §9§lFeed §8» §7Your appetite has been satiated!");
		reply(a, "/feed Bob", "[Bob] §9§lFeed §8» §7Your appetite has been satiated!", "[Alice] §9§lFeed §8» §bBob's §7appetite has been satiated!");
		assertEquals(20, a.getFoodLevel());
		assertEquals(20, b.getFoodLevel());
	}

	@Test
	public void healToMaxHealth() {
		CraftPlayer a = op("Alice"), b = join("Bob");
		a.setMaxHealth(40);
		a.setHealth(10);
		b.setMaxHealth(30);
		b.setHealth(1);
		// Heal fills to each player's own maximum, 40 for Alice and 30 for Bob, not to 20.
		reply(a, "/heal", "[Alice] §9§lHeal §8» §7You has been cured of all your wounds!");
		reply(a, "/heal Bob", "[Bob] §9§lHeal §8» §7You has been cured of all your wounds!", "[Alice] §9§lHeal §8» §bBob §7has been cured of all his wounds!");
		assertEquals(40, a.getHealth(), 0);
		assertEquals(30, b.getHealth(), 0);
	}

	@Test
	public void vanish() {
		CraftPlayer a = op("Alice"), b = join("Bob");
		reply(a, "/vanish", "[Alice] §9§lVanish §8» §aNow you are in vanish mode!");
		assertTrue(a.hasPotionEffect(PotionEffectType.NIGHT_VISION) && a.isFlying());
		// Dave is op before he joins, so he holds vanish.seehidden and onVanishJoin does not hide
		// Alice from him, while Carol has no op and does not see her.
		server.op("Dave");
		CraftPlayer c = join("Carol"), d = join("Dave");
		assertFalse(b.canSee(a) || c.canSee(a));
		assertTrue(d.canSee(a));
		// runAlwaysFly runs every 20 ticks, so 20 ticks later flight is allowed again.
		a.setAllowFlight(false);
		ticks(20);
		assertTrue(a.getAllowFlight());
		reply(a, "/vanish", "[Alice] §9§lVanish §8» §cNow you aren't in vanish mode!");
		// Leaving vanish shows Alice to everyone and takes away her night vision and flight.
		assertTrue(b.canSee(a) && c.canSee(a));
		assertFalse(a.hasPotionEffect(PotionEffectType.NIGHT_VISION) || a.getAllowFlight());
	}
}
