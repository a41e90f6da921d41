/*
 * Replaces the join broadcast with the configured joinMessage, read on every join, with %player%
 * set to the display name and & color codes translated.
 */
package me.belraria.CustomJoinMessage;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinListener implements Listener {
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onJoin(PlayerJoinEvent e)
	{
		e.setJoinMessage("");
		FileConfiguration config = Bukkit.getPluginManager().getPlugin("CustomJoinMessage").getConfig();
    	// Substitution runs before translation, so & codes inside a display name get translated
    	// too.
    	String JoinMessageRaw = config.getString("joinMessage").replace("%player%", e.getPlayer().getDisplayName());
		String JoinMessage = ChatColor.translateAlternateColorCodes('&', JoinMessageRaw);
		e.setJoinMessage(JoinMessage);
	}
}
