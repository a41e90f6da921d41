/*
 * Does for the quit broadcast what the join listener does: it reads leaveMessage at each quit,
 * puts the display name in for %player%, and translates & color codes.
 */
package me.belraria.CustomJoinMessage;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class LeaveListener implements Listener {
	/**
	 * HIGHEST priority runs this after lower-priority handlers, so its message replaces theirs.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onQuit(PlayerQuitEvent e)
	{
		e.setQuitMessage("");
		FileConfiguration config = Bukkit.getPluginManager().getPlugin("CustomJoinMessage").getConfig();
    	String QuitMessageRaw = config.getString("leaveMessage").replace("%player%", e.getPlayer().getDisplayName());
		String QuitMessage = ChatColor.translateAlternateColorCodes('&', QuitMessageRaw);
		e.setQuitMessage(QuitMessage);
	}
}
