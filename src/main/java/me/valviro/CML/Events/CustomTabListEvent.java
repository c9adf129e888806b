/*
 * Pushes a tab-list header and footer to each joining player by filling a reused header/footer
 * packet through reflection and sending it on the player's connection. The text comes from the
 * TabList.header and TabList.footer config strings, with the player's placeholders applied again
 * on every run. The config object is fetched once at join and then reused by the task.
 */
package me.valviro.CML.Events;

import java.lang.reflect.Field;

import me.valviro.CML.Core;
import me.valviro.CML.Managers.ConfigManager;
import me.valviro.CML.Utils.Placeholders;

import net.minecraft.server.v1_8_R3.ChatComponentText;
import net.minecraft.server.v1_8_R3.IChatBaseComponent;
import net.minecraft.server.v1_8_R3.PacketPlayOutPlayerListHeaderFooter;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Shows a per-player tab header and footer on join. It resends them every 20 ticks, starting at
 * once, so the placeholders stay current, until the player quits.
 */
public class CustomTabListEvent implements Listener{
	@EventHandler
	public void onTabJoin(PlayerJoinEvent e){
		final FileConfiguration c = ConfigManager.getConfigConfig();
		final Player p = e.getPlayer();

		(new BukkitRunnable(){

			// There is one packet per joined player, created with the task and then overwritten
			// and resent on each run rather than rebuilt.
			PacketPlayOutPlayerListHeaderFooter packet = new PacketPlayOutPlayerListHeaderFooter();

			@Override
			public void run() {	
				// Cancelling here is what stops the repeating task; without it the timer would
				// keep running for a player who has left.
				if(!p.isOnline()){
					this.cancel();
					return;
				}
				IChatBaseComponent header = new ChatComponentText(Placeholders.placeholder(c.getString("TabList.header"), p));
				IChatBaseComponent footer = new ChatComponentText(Placeholders.placeholder(c.getString("TabList.footer"), p));

				try {
					// The packet is built with its no-argument constructor, so reflection opens
					// the header and footer fields before writing to them.
					Field headerField = this.packet.getClass().getDeclaredField("a");//this is field a
					headerField.setAccessible(true);
					Field footerField = this.packet.getClass().getDeclaredField("b");//this is field b
					footerField.setAccessible(true);

					// Both fields are overwritten on each run, so the packet that is sent always
					// carries the text built in this run.
					headerField.set(this.packet, header);
					footerField.set(this.packet, footer);

					((CraftPlayer)p).getHandle().playerConnection.sendPacket(this.packet);
				} catch (NoSuchFieldException | IllegalAccessException ex) {
					ex.printStackTrace();
				}
			}}).runTaskTimer(Core.getInstance(), 0, 20);
	}
}
