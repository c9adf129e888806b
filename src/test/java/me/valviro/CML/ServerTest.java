package me.valviro.CML;

import java.io.File;
import java.io.PrintStream;
import java.util.Collections;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

import com.sun.net.httpserver.HttpServer;

import standin.ResourceApi;
import standin.StandinServer;

/** Starts the stand-in server on a temporary folder with the plugin loaded from plugin.yml. */
public abstract class ServerTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	protected StandinServer server;
	protected HttpServer api;

	@Before
	public void start() throws Exception {
		api = ResourceApi.start(Collections.singletonMap("59466", "1.0"));
		System.setProperty("cml.updates", ResourceApi.url(api));
		server = new StandinServer(folder.getRoot(), new PrintStream(new java.io.ByteArrayOutputStream()));
		server.start();
	}

	@After
	public void stop() {
		server.stop();
		api.stop(0);
	}

	protected File dataFile(String name) {
		return new File(folder.getRoot(), "Core-MinigameLobby/" + name);
	}

	/** A player who joins in "world" and has every permission. */
	protected CraftPlayer op(String name) {
		CraftPlayer p = server.join(name, "world");
		p.setOp(true);
		return p;
	}

	/** Whether this exact line was printed since the start. */
	protected boolean saw(String line) {
		return server.output.contains(line);
	}

	protected void ticks(int n) {
		for (int i = 0; i < n; i++) {
			server.tick();
		}
	}
}
