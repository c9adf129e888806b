package me.valviro.CML.Managers;

import java.io.File;
import java.io.IOException;

import me.valviro.CML.Core;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Keeps config.yml and holograms.yml, both in the plugin's data folder.
 */
public class ConfigManager {

	private static File configFile;
	private static File hologramsFile;
	private static FileConfiguration config;
	private static FileConfiguration holograms;

	// config.yml is written from the default in the jar when it is missing.
	public void createConfigConfig(){
		configFile = new File(Core.getInstance().getDataFolder(), "config.yml");
		if(!configFile.exists()){
			Core.getInstance().saveResource("config.yml", false);
		}
		reloadConfigConfig();
	}

	// holograms.yml starts empty.
	public void createHologramsConfig(){
		hologramsFile = new File(Core.getInstance().getDataFolder(), "holograms.yml");
		reloadHologramsConfig();
		if(!hologramsFile.exists()){
			saveHologramsConfig();
		}
	}

	public static FileConfiguration getConfigConfig(){
		return config;
	}

	public static FileConfiguration getHologramsConfig(){
		return holograms;
	}

	public static void saveConfigConfig(){
		try {
			config.save(configFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void saveHologramsConfig(){
		try {
			holograms.save(hologramsFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	// Reading back from disk replaces the copy in memory.
	public static void reloadConfigConfig(){
		config = YamlConfiguration.loadConfiguration(configFile);
	}

	public static void reloadHologramsConfig(){
		holograms = YamlConfiguration.loadConfiguration(hologramsFile);
	}
}
