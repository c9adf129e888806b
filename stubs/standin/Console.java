/* Stand-in for the Spigot 1.8.8 server: only what this plugin uses. */
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.util.Properties;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

import com.sun.net.httpserver.HttpServer;

/**
 * The console: starts the stand-in server with the plugin enabled, ticks it 20 times a second, and takes one
 * action a line from standard input (see README).
 */
public final class Console {
	private final StandinServer server;
	private long resumeAt;

	private Console(StandinServer server) {
		this.server = server;
	}

	public static void main(String[] args) throws Exception {
		Properties versions = new Properties();
		try (FileReader in = new FileReader("stubs/standin/resource-versions.properties")) {
			versions.load(in);
		}
		HttpServer api = ResourceApi.start(versions);
		if (System.getProperty("cml.updates") == null) {
			System.setProperty("cml.updates", ResourceApi.url(api));
		}
		StandinServer server = new StandinServer(new File("plugins"), System.out);
		server.start();
		BlockingQueue<String> lines = new LinkedBlockingQueue<String>();
		Thread reader = new Thread(() -> {
			try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
				for (String line; (line = in.readLine()) != null;) {
					lines.add(line);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			lines.add("stop");
		});
		reader.setDaemon(true);
		reader.start();
		Console console = new Console(server);
		while (true) {
			long start = System.nanoTime();
			server.tick();
			for (String line; server.getTicks() >= console.resumeAt && (line = lines.poll()) != null;) {
				if (line.trim().equals("stop")) {
					server.stop();
					api.stop(0);
					return;
				}
				console.run(line.trim());
			}
			Thread.sleep(Math.max(0, 50 - (System.nanoTime() - start) / 1000000));
		}
	}

	/**
	 * A real server console only runs commands; here most lines act for a simulated player
	 * instead, and only a line starting with / is dispatched as a command.
	 */
	private void run(String line) {
		String[] w = line.split(" +");
		try {
			switch (w[0]) {
			case "":
				break;
			case "join":
				server.join(w[1], w.length > 2 ? w[2] : "world");
				break;
			case "quit":
				server.quit(player(w[1]));
				break;
			case "op":
				server.op(w[1]);
				server.print(w[1] + " is now op");
				break;
			case "cmd":
				server.dispatch(player(w[1]), line.split(" +", 3)[2]);
				break;
			case "chat":
				server.chat(player(w[1]), line.split(" +", 3)[2]);
				break;
			case "move":
				CraftPlayer p = player(w[1]);
				World world = w.length > 5 ? server.getWorld(w[5]) : p.getWorld();
				server.move(p, new Location(world, Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4])));
				server.print(w[1] + " is at " + player(w[1]).getLocation());
				break;
			case "damage":
				player(w[1]).setHealth(Math.max(0, player(w[1]).getHealth() - Double.parseDouble(w[2])));
				server.print(w[1] + " health " + player(w[1]).getHealth());
				break;
			case "starve":
				player(w[1]).setFoodLevel(Math.max(0, player(w[1]).getFoodLevel() - Integer.parseInt(w[2])));
				server.print(w[1] + " food " + player(w[1]).getFoodLevel());
				break;
			case "break":
			case "place":
				server.print(w[0] + " by " + w[1] + (server.block(player(w[1]), w[0].equals("place")) ? " cancelled" : " not cancelled"));
				break;
			case "ping":
				server.print("MOTD: " + server.ping());
				break;
			case "info":
				info(player(w[1]));
				break;
			case "entities":
				for (StandinWorld each : server.getWorlds()) {
					if (w.length == 1 || each.getName().equals(w[1])) {
						each.entities.forEach(e -> server.print(e.toString()));
					}
				}
				break;
			case "wait":
				resumeAt = server.getTicks() + Math.round(Double.parseDouble(w[1]) * 20);
				break;
			default:
				if (w[0].startsWith("/")) {
					server.dispatch(server, line);
				} else {
					server.print("Unknown line: " + line + " (see README for the console lines)");
				}
			}
		} catch (RuntimeException e) {
			server.print("Cannot do that: " + e);
		}
	}

	private CraftPlayer player(String name) {
		for (Player p : server.getOnlinePlayers()) {
			if (p.getName().equals(name)) {
				return (CraftPlayer) p;
			}
		}
		throw new IllegalArgumentException("no player " + name + " online");
	}

	private void info(CraftPlayer p) {
		StringBuilder sees = new StringBuilder();
		for (Player other : server.getOnlinePlayers()) {
			if (other != p && p.canSee(other)) {
				sees.append(' ').append(other.getName());
			}
		}
		server.print(p.getName() + ": at " + p.getLocation() + ", " + p.getGameMode() + ", health " + p.getHealth() + "/" + p.getMaxHealth() + ", food " + p.getFoodLevel()
				+ ", allow-flight " + p.getAllowFlight() + ", flying " + p.isFlying() + ", effects " + p.getActivePotionEffects());
		server.print(p.getName() + ": tab header \"" + p.header + "\", footer \"" + p.footer + "\", sees" + sees);
	}
}
