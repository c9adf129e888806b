package me.valviro.CML.Utils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Asks Spigot's resource API for the latest version of a resource. The API's address, up to the
 * resource id, is the system property cml.updates.
 */
public class Updates {

	private final JavaPlugin plugin;
	private final int resourceId;
	private String latestVersion;

	public Updates(JavaPlugin plugin, int resourceId){
		this.plugin = plugin;
		this.resourceId = resourceId;
	}

	// An update is found when the latest version differs from the one in plugin.yml. An
	// unreachable API throws.
	public boolean checkForUpdates() throws Exception {
		URL url = new URL(System.getProperty("cml.updates", "https://api.spigotmc.org/legacy/update.php?resource=") + resourceId);
		try (BufferedReader in = new BufferedReader(new InputStreamReader(url.openStream(), StandardCharsets.UTF_8))) {
			latestVersion = in.readLine();
		}
		return !plugin.getDescription().getVersion().equals(latestVersion);
	}

	public String getLatestVersion(){
		return latestVersion;
	}

	public String getResourceURL(){
		return "https://www.spigotmc.org/resources/" + resourceId;
	}
}
