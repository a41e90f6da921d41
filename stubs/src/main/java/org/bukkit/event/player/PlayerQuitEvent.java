// Stand-in for the Bukkit API.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * Unlike Bukkit's, this event has no handler list; the stub PluginManager finds handlers by
 * parameter type.
 */
public class PlayerQuitEvent extends PlayerEvent {
	public PlayerQuitEvent(Player player, String quitMessage) { super(player, quitMessage); }
	public String getQuitMessage() { return message; }
	public void setQuitMessage(String quitMessage) { message = quitMessage; }
}
