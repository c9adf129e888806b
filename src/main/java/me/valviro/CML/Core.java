/*
 * Main plugin class that wires the lobby plugin into the server. The constructor stores the
 * instance in a static field. On enable it creates the vanish manager, starts the always-fly
 * behaviour, registers the event listeners, binds command executors, creates the config files and
 * then checks for updates, logging each stage to the console. On disable it removes vanish from
 * every online player who is still vanished.
 */
package me.valviro.CML;

import me.valviro.CML.Commands.Essentials.Feed;
import me.valviro.CML.Commands.Essentials.Fly;
import me.valviro.CML.Commands.Essentials.Gamemode;
import me.valviro.CML.Commands.Essentials.Heal;
import me.valviro.CML.Commands.Essentials.Vanish;
import me.valviro.CML.Commands.General;
import me.valviro.CML.Events.ChangeMOTDEvent;
import me.valviro.CML.Events.CustomTabListEvent;
import me.valviro.CML.Events.JoinMessages;
import me.valviro.CML.Events.PerWorldChatEvent;
import me.valviro.CML.Events.PerWorldTabEvent;
import me.valviro.CML.Events.ProtectWorldEvent;
import me.valviro.CML.Events.VanishEvent;
import me.valviro.CML.Events.VoidCheckEvent;
import me.valviro.CML.Managers.ConfigManager;
import me.valviro.CML.Managers.VanishManager;
import me.valviro.CML.Utils.Updates;

import org.bukkit.Bukkit;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Core  extends JavaPlugin{
    /**
     * Assigned in the constructor, so it is set once the server instantiates the plugin, before
     * onEnable runs.
     */
    public static Core instance;
    public static String PREFIX = "§6§lCore §c§lM-Lobby§r §8» ";
    private ConfigManager cm;
    /**
     * Static and reassigned at the start of each onEnable; it is null until the first enable.
     */
    public static VanishManager vm;
    
    @Override
    public void onEnable(){
        vm = new VanishManager();
        // Runs before any listener or command is registered, right after the vanish manager
        // exists.
        VanishEvent.runAlwaysFly();
        ConsoleCommandSender cs = getServer().getConsoleSender();
        cs.sendMessage("{-----------------------------------}");
        cs.sendMessage("[Core-MinigameLobby] Loading events...");
        this.loadEvents();
        cs.sendMessage("[Core-MinigameLobby] Loading commands...");
        this.loadCmd();
        cs.sendMessage("[Core-MinigameLobby] Loading configurations...");
        this.loadConfigs();
        cs.sendMessage("[Core-MinigameLobby] Enabled successfully! v" + this.getDescription().getVersion());
        cs.sendMessage("[Core-MinigameLobby] By ExampleAuthor");
        cs.sendMessage("{-----------------------------------}");
        checkUpdate();
    }
    
    @Override
    public void onDisable(){
        // Goes through the players online at shutdown; only those the manager reports as vanished
        // have vanish removed.
        for(Player pl:Bukkit.getOnlinePlayers()){
        if(VanishManager.getVanishManager().isVanish(pl)){
        VanishManager.getVanishManager().removeVanish(pl);
        }
        }
    }
    
    /**
     * Bukkit creates the plugin object itself, so setting the static here lets getInstance return
     * it even before onEnable.
     */
    public Core(){
    instance = this;
    }
    
    private void loadEvents(){
    PluginManager pm = this.getServer().getPluginManager();
    pm.registerEvents(new VoidCheckEvent(), this);
    pm.registerEvents(new ChangeMOTDEvent(), this);
    pm.registerEvents(new CustomTabListEvent(), this);
    pm.registerEvents(new PerWorldChatEvent(), this);
    pm.registerEvents(new PerWorldTabEvent(), this);
    pm.registerEvents(new JoinMessages(), this);
    pm.registerEvents(new ProtectWorldEvent(), this);
    pm.registerEvents(new VanishEvent(), this);
    }
    
    private void loadCmd(){
    // Bukkit's getCommand returns null for a name not declared in the plugin description, which
    // would throw here and stop the enable. The names "gamemode" and "gm" each get a separate
    // Gamemode instance.
    getCommand("cml").setExecutor(new General());
    getCommand("gamemode").setExecutor(new Gamemode());
    getCommand("gm").setExecutor(new Gamemode());
    getCommand("fly").setExecutor(new Fly());
    getCommand("feed").setExecutor(new Feed());
    getCommand("heal").setExecutor(new Heal());
    getCommand("vanish").setExecutor(new Vanish());
    }
    
    private void loadConfigs(){
    // A new ConfigManager is made on each enable, and the main config is created before the
    // holograms config.
    cm = new ConfigManager();
    cm.createConfigConfig();
    cm.createHologramsConfig();
    }

    /**
     * Called last in onEnable, so a failed check cannot skip any earlier setup. Any exception is
     * caught, logged as a warning and printed, and enabling carries on.
     */
    private void checkUpdate() {
        Updates updates = new Updates(this, 59466);
        try {
            if (updates.checkForUpdates()) {
                getServer().getConsoleSender().sendMessage("[Core-MinigameLobby] An update was found! New version: " + updates.getLatestVersion() + " | Download: " + updates.getResourceURL());
            } else {
                getServer().getConsoleSender().sendMessage("[Core-MinigameLobby] No update found. The plugin is updated!");
            }
        } catch (Exception e) {
            this.getLogger().warning("Could not check for updates! Stacktrace:");
            e.printStackTrace();
        }
    }

    public static Core getInstance(){
    return instance;
    }
}
