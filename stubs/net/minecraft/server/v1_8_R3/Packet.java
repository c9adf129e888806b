/* Stand-in for the Spigot 1.8.8 server: only what this plugin uses. */
package net.minecraft.server.v1_8_R3;

public interface Packet {
}
