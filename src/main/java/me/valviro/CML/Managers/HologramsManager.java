/*
 * Creates and removes floating text made from invisible armor stands without gravity whose visible
 * custom name carries the text. Both methods turn '&' into '§' first, so removal must be given the
 * same raw text that was used at creation in order to match.
 */
package me.valviro.CML.Managers;

import org.bukkit.Location;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

public class HologramsManager {
	
	//create the hologram base method
	public static void createHologram(Location location, String text){
		String textRe = text.replace("&", "§");
		
		ArmorStand armorStand = (ArmorStand) location.getWorld().spawnEntity(location, EntityType.ARMOR_STAND);
		armorStand.setCanPickupItems(false); 
		armorStand.setCustomName(textRe); 
		armorStand.setCustomNameVisible(true); 
		armorStand.setGravity(false); 
		armorStand.setVisible(false);
	}
	
	//remove the hologram base method
	public static void removeHologram(Location location, String text){
		String textRe = text.replace("&", "§");
		
		// Only the chunk that holds the location is scanned, and every armor stand there with
		// exactly this name is removed, wherever in the chunk it stands.
		for(Entity ent : location.getChunk().getEntities()){
			if(ent.getType() == EntityType.ARMOR_STAND){
				if(textRe.equals(ent.getCustomName())){
					ent.remove();
				}
			}
		}
	}
}
