/* Stand-in for the Spigot 1.8.8 server: only what this plugin uses. */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
	YamlConfiguration(Map<String, Object> map) {
		super(map);
	}

	/** An empty configuration when the file is missing or unreadable, as in Bukkit. */
	public static YamlConfiguration loadConfiguration(File file) {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		if (file.exists()) {
			try (Reader in = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
				Object loaded = new Yaml().load(in);
				// A non-map top level silently leaves the configuration empty, where Bukkit logs
				// it as an invalid configuration.
				if (loaded instanceof Map) {
					map = keysAsText((Map<?, ?>) loaded);
				}
			} catch (IOException | RuntimeException e) {
				System.err.println("Cannot load " + file + ": " + e);
			}
		}
		return new YamlConfiguration(map);
	}

	private static Map<String, Object> keysAsText(Map<?, ?> loaded) {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		for (Map.Entry<?, ?> e : loaded.entrySet()) {
			Object v = e.getValue();
			map.put(String.valueOf(e.getKey()), v instanceof Map ? keysAsText((Map<?, ?>) v) : v);
		}
		return map;
	}
}
