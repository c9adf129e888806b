package me.valviro.CML;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CoreTest extends ServerTest {
	@Test
	public void helpReachesTheExecutorOfAPlayersCommand() {
		server.dispatch(op("Alice"), "/cml help");
		assertTrue(saw("[Alice] §b/cml help §8> §7Get help from the commands."));
	}
}
