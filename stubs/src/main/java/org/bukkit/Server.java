// Stand-in for the Bukkit server: it loads the plug-in that plugin.yml names and runs console lines
// from standard input: join <name>, quit <name>, a command of plugin.yml, or stop.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import org.bukkit.command.Command;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final ConsoleCommandSender console = new PrintStream(System.out, true, StandardCharsets.UTF_8)::println;
	private final PluginManager pluginManager = new PluginManager();

	public ConsoleCommandSender getConsoleSender() { return console; }
	public PluginManager getPluginManager() { return pluginManager; }

	/**
	 * Unlike Bukkit, whose Server is an interface with no main, this stub starts the plug-in and
	 * plays the console lines itself.
	 */
	public static void main(String[] args) throws Exception {
		Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		Map<String, Object> commands = (Map<String, Object>) description.get("commands");
		Server server = new Server();
		Bukkit.server = server;
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init((String) description.get("name"), server);
		server.pluginManager.enablePlugin(plugin);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null && !line.equals("stop"); line = in.readLine()) {
			String[] words = line.split(" ");
			String command = commands.keySet().stream().filter(words[0]::equalsIgnoreCase).findFirst().orElse(null);
			Player player = () -> words.length > 1 ? words[1] : "";
			if (command != null) {
				plugin.onCommand(server.console, new Command(command), words[0], Arrays.copyOfRange(words, 1, words.length));
			} else if (words[0].equals("join")) {
				PlayerJoinEvent event = new PlayerJoinEvent(player, player.getDisplayName() + " joined the game");
				server.pluginManager.callEvent(event);
				// Bukkit sends join and quit messages to the players online; this stub prints them
				// to the console only.
				server.broadcast(event.getJoinMessage());
			} else if (words[0].equals("quit")) {
				PlayerQuitEvent event = new PlayerQuitEvent(player, player.getDisplayName() + " left the game");
				server.pluginManager.callEvent(event);
				server.broadcast(event.getQuitMessage());
			} else {
				server.console.sendMessage("Unknown command.");
			}
		}
		plugin.onDisable();
	}

	private void broadcast(String message) {
		if (message != null && !message.isEmpty()) {
			console.sendMessage(message);
		}
	}
}
