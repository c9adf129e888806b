/* Stand-in for the Spigot 1.8.8 server: only what this plugin uses. */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** Values by dotted path, kept in nested maps as YAML gives them. */
public abstract class FileConfiguration implements ConfigurationSection {
	protected Map<String, Object> map;

	protected FileConfiguration(Map<String, Object> map) {
		this.map = map;
	}

	@SuppressWarnings("unchecked")
	private Map<String, Object> parent(String path, boolean create) {
		String[] keys = path.split("\\.");
		Map<String, Object> m = map;
		for (int i = 0; i < keys.length - 1 && m != null; i++) {
			Object next = m.get(keys[i]);
			if (!(next instanceof Map) && create) {
				next = new LinkedHashMap<String, Object>();
				m.put(keys[i], next);
			}
			m = next instanceof Map ? (Map<String, Object>) next : null;
		}
		return m;
	}

	private static String last(String path) {
		return path.substring(path.lastIndexOf('.') + 1);
	}

	@Override
	public Object get(String path) {
		Map<String, Object> m = parent(path, false);
		return m == null ? null : m.get(last(path));
	}

	@Override
	public boolean contains(String path) {
		return get(path) != null;
	}

	@Override
	public String getString(String path) {
		Object v = get(path);
		return v == null ? null : v.toString();
	}

	@Override
	public int getInt(String path) {
		Object v = get(path);
		return v instanceof Number ? ((Number) v).intValue() : 0;
	}

	@Override
	public double getDouble(String path) {
		Object v = get(path);
		return v instanceof Number ? ((Number) v).doubleValue() : 0;
	}

	@Override
	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	@Override
	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<String>();
		Object v = get(path);
		if (v instanceof List) {
			for (Object o : (List<?>) v) {
				// Any non-null element, a map too, becomes its toString, where Bukkit keeps only
				// strings and primitive wrappers.
				if (o != null) {
					list.add(o.toString());
				}
			}
		}
		return list;
	}

	@Override
	@SuppressWarnings("unchecked")
	public ConfigurationSection getConfigurationSection(String path) {
		Object v = get(path);
		return v instanceof Map ? new FileConfiguration((Map<String, Object>) v) {
		} : null;
	}

	@Override
	@SuppressWarnings("unchecked")
	public Map<String, Object> getValues(boolean deep) {
		Map<String, Object> values = new LinkedHashMap<String, Object>();
		for (Map.Entry<String, Object> e : map.entrySet()) {
			values.put(e.getKey(), e.getValue());
			// A nested section appears here as its raw Map, where Bukkit gives a
			// ConfigurationSection.
			if (deep && e.getValue() instanceof Map) {
				for (Map.Entry<String, Object> sub : new YamlConfiguration((Map<String, Object>) e.getValue()).getValues(true).entrySet()) {
					values.put(e.getKey() + "." + sub.getKey(), sub.getValue());
				}
			}
		}
		return values;
	}

	@Override
	public void set(String path, Object value) {
		Map<String, Object> m = parent(path, value != null);
		if (m != null && value == null) {
			m.remove(last(path));
		} else if (m != null) {
			m.put(last(path), value);
		}
	}

	@Override
	public ConfigurationSection createSection(String path) {
		set(path, new LinkedHashMap<String, Object>());
		return getConfigurationSection(path);
	}

	public void save(File file) throws IOException {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getAbsoluteFile().getParentFile().mkdirs();
		try (Writer out = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
			new Yaml(options).dump(map, out);
		}
	}
}
