package me.valviro.CML;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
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
	protected static final String P = "§6§lCore §c§lM-Lobby§r §8» ";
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

	protected CraftPlayer join(String name) {
		return server.join(name, "world");
	}

	protected void move(CraftPlayer p, String world, double x, double y, double z) {
		server.move(p, new Location(server.getWorld(world), x, y, z));
	}

	/** Dispatches the line and asserts the lines printed meanwhile, in order. */
	protected void reply(CommandSender s, String line, String... lines) {
		int n = server.output.size();
		server.dispatch(s, line);
		assertEquals(Arrays.asList(lines), server.output.subList(n, server.output.size()));
	}

	/** Whether this exact line was printed since the start. */
	protected boolean saw(String line) {
		return server.output.contains(line);
	}

	protected void see(String... lines) {
		for (String l : lines) {
			assertTrue(l, saw(l));
		}
	}

	protected void ticks(int n) {
		for (int i = 0; i < n; i++) {
			server.tick();
		}
	}

	protected void edit(String file, String from, String to) throws IOException {
		Path f = dataFile(file).toPath();
		String s = new String(Files.readAllBytes(f), UTF_8);
		assertTrue(s.contains(from));
		Files.write(f, s.replace(from, to).getBytes(UTF_8));
	}

	/** A value of a file in the data folder, as read from disk. */
	protected Object disk(String file, String path) {
		return YamlConfiguration.loadConfiguration(dataFile(file)).get(path);
	}
}
