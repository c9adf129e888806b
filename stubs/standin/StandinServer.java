/* Stand-in for the Spigot 1.8.8 server: only what this plugin uses. */
package standin;

import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitTask;

/**
 * The server: loads the plugin named by plugin.yml on the class path, calls its listeners, runs its commands and
 * its timer tasks, and prints what the console and each player receive. It is also the console sender.
 */
public class StandinServer implements Server, PluginManager, ConsoleCommandSender {
	private final File pluginsFolder;
	private final PrintStream out;
	/** Every line printed, in order. */
	public final List<String> output = Collections.synchronizedList(new ArrayList<String>());
	private final Map<String, CraftPlayer> players = new LinkedHashMap<String, CraftPlayer>();
	private final Map<String, StandinWorld> worlds = new LinkedHashMap<String, StandinWorld>();
	private final Map<String, PluginCommand> commands = new LinkedHashMap<String, PluginCommand>();
	private final List<Object[]> handlers = new ArrayList<Object[]>();
	private final List<Task> tasks = new ArrayList<Task>();
	private final Set<String> ops = new HashSet<String>();
	private long ticks;
	private JavaPlugin plugin;

	public StandinServer(File pluginsFolder, PrintStream out) {
		this.pluginsFolder = pluginsFolder;
		this.out = out;
		Bukkit.setServer(this);
		getWorld("world");
	}

	/** Loads the plugin from plugin.yml, with data folder plugins/NAME/, and enables it. */
	public JavaPlugin start() throws Exception {
		PluginDescriptionFile description = new PluginDescriptionFile(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		for (Map.Entry<String, Map<String, Object>> command : description.getCommands().entrySet()) {
			PluginCommand pc = new PluginCommand(command.getKey());
			Object usage = command.getValue() == null ? null : command.getValue().get("usage");
			pc.setUsage(usage == null ? null : usage.toString());
			commands.put(command.getKey(), pc);
		}
		plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(this, description, new File(pluginsFolder, description.getName()));
		print("[" + description.getName() + "] Enabling " + description.getName() + " v" + description.getVersion());
		plugin.onEnable();
		return plugin;
	}

	public void stop() {
		print("[" + plugin.getDescription().getName() + "] Disabling");
		plugin.onDisable();
	}

	public void print(String line) {
		output.add(line);
		out.println(line);
	}

	private void log(String what, Throwable t) {
		print("[ERROR] " + what + ": " + t);
		t.printStackTrace(out);
	}

	/** One tick: runs the timer tasks that are due. */
	public void tick() {
		ticks++;
		for (Task task : new ArrayList<Task>(tasks)) {
			if (!task.cancelled && task.next <= ticks) {
				task.next += task.period;
				try {
					task.runnable.run();
				} catch (Throwable t) {
					log("A task threw", t);
				}
			}
		}
		tasks.removeIf(task -> task.cancelled);
	}

	/** The timer tasks that are not cancelled. */
	public int pendingTasks() {
		return (int) tasks.stream().filter(task -> !task.cancelled).count();
	}

	public long getTicks() {
		return ticks;
	}

	@Override
	public BukkitTask runTaskTimer(Runnable runnable, long delay, long period) {
		Task task = new Task(runnable, ticks + Math.max(1, delay), Math.max(1, period));
		tasks.add(task);
		return task;
	}

	public CraftPlayer join(String name, String world) {
		CraftPlayer p = new CraftPlayer(name, new Location(getWorld(world), 0, 64, 0), this::print);
		p.setOp(ops.contains(name));
		players.put(name, p);
		PlayerJoinEvent e = new PlayerJoinEvent(p, "§e" + name + " joined the game.");
		callEvent(e);
		broadcast(e.getJoinMessage());
		return p;
	}

	/** NAME gets every permission, now if online, else from his next join. */
	public void op(String name) {
		ops.add(name);
		if (players.containsKey(name)) {
			players.get(name).setOp(true);
		}
	}

	public void quit(Player p) {
		PlayerQuitEvent e = new PlayerQuitEvent(p, "§e" + p.getName() + " left the game.");
		callEvent(e);
		players.remove(p.getName());
		((CraftPlayer) p).online = false;
		broadcast(e.getQuitMessage());
	}

	private void broadcast(String message) {
		if (message != null) {
			for (Player p : getOnlinePlayers()) {
				p.sendMessage(message);
			}
		}
	}

	/** A line typed by a player or the console, such as "/cml help". */
	public void dispatch(CommandSender sender, String line) {
		String[] words = line.replaceFirst("^/", "").trim().split(" +");
		// Only the command names listed in plugin.yml are looked up, and their aliases are never
		// registered, unlike Bukkit, where an alias also reaches the command.
		PluginCommand command = commands.get(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return;
		}
		try {
			command.execute(sender, words[0], java.util.Arrays.copyOfRange(words, 1, words.length));
		} catch (Throwable t) {
			sender.sendMessage("§cAn internal error occurred while attempting to perform this command");
			log("Unhandled exception executing command '" + line + "' in plugin " + plugin.getDescription().getName(), t);
		}
	}

	public void chat(Player p, String message) {
		Set<Player> recipients = new HashSet<Player>(getOnlinePlayers());
		callEvent(new AsyncPlayerChatEvent(p, message, recipients));
		for (Player r : getOnlinePlayers()) {
			if (recipients.contains(r)) {
				// The line carries the message as typed and ignores the event's format, any
				// message a listener set, and cancellation, unlike Spigot, which sends the
				// formatted event message and sends nothing when the event is cancelled.
				r.sendMessage("<" + p.getName() + "> " + message);
			}
		}
	}

	/** A move within the player's world, or a teleport into another. */
	public void move(CraftPlayer p, Location to) {
		if (to.getWorld() != p.getWorld()) {
			p.teleport(to);
			return;
		}
		int teleports = p.teleports;
		callEvent(new PlayerMoveEvent(p));
		// Cancelling the move event is not checked here, and only a teleport made by a listener
		// stops the move, whereas Spigot sends a player whose move was cancelled back to where he
		// came from.
		if (p.teleports == teleports) {
			p.teleport(to);
		}
	}

	/** Whether breaking (or placing) a block where the player stands was cancelled. */
	public boolean block(Player p, boolean place) {
		BlockBreakEvent broken = new BlockBreakEvent(p);
		BlockPlaceEvent placed = new BlockPlaceEvent(p);
		callEvent(place ? placed : broken);
		return place ? placed.isCancelled() : broken.isCancelled();
	}

	/** A server list ping: the MOTD. */
	public String ping() {
		ServerListPingEvent e = new ServerListPingEvent("A Minecraft Server");
		callEvent(e);
		return e.getMotd();
	}

	@Override
	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method m : listener.getClass().getMethods()) {
			if (m.isAnnotationPresent(EventHandler.class) && m.getParameterCount() == 1) {
				handlers.add(new Object[] {listener, m});
			}
		}
		// Handlers of all listeners are ordered by priority alone, and ignoreCancelled is never
		// read, so a handler still runs for an event that is already cancelled, unlike Bukkit,
		// which skips it.
		handlers.sort(Comparator.comparing(h -> ((Method) h[1]).getAnnotation(EventHandler.class).priority()));
	}

	@Override
	public void callEvent(Event event) {
		for (Object[] h : new ArrayList<Object[]>(handlers)) {
			Method m = (Method) h[1];
			if (m.getParameterTypes()[0].isInstance(event)) {
				try {
					m.invoke(h[0], event);
				} catch (InvocationTargetException | IllegalAccessException e) {
					log("Could not pass event " + event.getClass().getSimpleName() + " to " + m.getDeclaringClass().getSimpleName() + "." + m.getName(), e.getCause() == null ? e : e.getCause());
				}
			}
		}
	}

	@Override
	public Collection<? extends Player> getOnlinePlayers() {
		return new ArrayList<CraftPlayer>(players.values());
	}

	/** The online player of that name, ignoring case, else the one whose name starts with it. */
	@Override
	public Player getPlayer(String name) {
		for (CraftPlayer p : players.values()) {
			if (p.getName().equalsIgnoreCase(name)) {
				return p;
			}
		}
		for (CraftPlayer p : players.values()) {
			// The first prefix match in join order is returned, unlike CraftBukkit, which picks
			// the prefix match whose name length is closest to the one given.
			if (p.getName().toLowerCase().startsWith(name.toLowerCase())) {
				return p;
			}
		}
		return null;
	}

	/** Made on first use. */
	@Override
	public World getWorld(String name) {
		return worlds.computeIfAbsent(name, n -> new StandinWorld(n, this));
	}

	public Collection<StandinWorld> getWorlds() {
		return worlds.values();
	}

	@Override
	public ConsoleCommandSender getConsoleSender() {
		return this;
	}

	@Override
	public PluginManager getPluginManager() {
		return this;
	}

	@Override
	public PluginCommand getPluginCommand(String name) {
		return commands.get(name);
	}

	@Override
	public void sendMessage(String message) {
		print(message);
	}

	@Override
	public boolean hasPermission(String name) {
		return true;
	}

	@Override
	public String getName() {
		return "CONSOLE";
	}

	private static class Task implements BukkitTask {
		final Runnable runnable;
		long next;
		final long period;
		boolean cancelled;

		Task(Runnable runnable, long next, long period) {
			this.runnable = runnable;
			this.next = next;
			this.period = period;
		}

		@Override
		public void cancel() {
			cancelled = true;
		}
	}
}
