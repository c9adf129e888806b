/* Stand-in for the Spigot 1.8.8 server: only what this plugin uses. */
package org.bukkit.configuration;

import java.util.List;
import java.util.Map;

public interface ConfigurationSection {
	Map<String, Object> getValues(boolean deep);

	boolean contains(String path);

	Object get(String path);

	String getString(String path);

	int getInt(String path);

	boolean getBoolean(String path);

	double getDouble(String path);

	List<String> getStringList(String path);

	ConfigurationSection getConfigurationSection(String path);

	void set(String path, Object value);

	ConfigurationSection createSection(String path);
}
