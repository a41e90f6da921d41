/*
 * Plugin entry point that registers the join and quit listeners, seeds joinMessage and
 * leaveMessage defaults into the config and saves it, and serves the customjoinmessage command.
 * The command's reload re-reads and re-seeds the file, while setJoin and setLeave write the joined
 * words into the config and save at once. The listeners read the config at each event, so a
 * changed message applies to the next join or quit without re-registering anything.
 */
package me.belraria.CustomJoinMessage;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	public void onEnable()
	{
		
	    ConsoleCommandSender console = getServer().getConsoleSender();
	    getServer().getPluginManager().registerEvents(new JoinListener(), this);
	    getServer().getPluginManager().registerEvents(new LeaveListener(), this);
	    // copyDefaults(true) makes saveConfig write any missing default keys into config.yml, so a
	    // first run produces an editable file.
	    getConfig().addDefault("joinMessage", "&8[&a+&8] &7%player%");
	    getConfig().addDefault("leaveMessage", "&8[&c-&8] &7%player%");
	    getConfig().options().copyDefaults(true);
		saveConfig();
		// Fallback when one key is still absent: if joinMessage exists, leaveMessage gets the
		// default, otherwise joinMessage does; the set happens after saveConfig, so it is held in
		// memory until the next save.
		if(!getConfig().contains("joinMessage") || !getConfig().contains("leaveMessage"))
		{
			if(getConfig().contains("joinMessage"))
			{
				getConfig().set("leaveMessage", "&8[&c-&8] &7%player%");
			}else{
				getConfig().set("joinMessage", "&8[&a+&8] &7%player%");
			}
		}
	    console.sendMessage(ChatColor.DARK_GREEN + "#######################");
	    console.sendMessage(ChatColor.DARK_GREEN + "#                     #");
	    console.sendMessage(ChatColor.DARK_GREEN + "#" + ChatColor.GREEN + "    Thank you for    " + ChatColor.DARK_GREEN + "#");
	    console.sendMessage(ChatColor.DARK_GREEN + "#" + ChatColor.GREEN + "        Using        " + ChatColor.DARK_GREEN + "#");
	    console.sendMessage(ChatColor.DARK_GREEN + "#" + ChatColor.GREEN + "  CustomJoinMessage  " + ChatColor.DARK_GREEN + "#");
	    console.sendMessage(ChatColor.DARK_GREEN + "#                     #");
	    console.sendMessage(ChatColor.DARK_GREEN + "#######################");
	}
	public void onDisable()
	{
		ConsoleCommandSender console = getServer().getConsoleSender();
	    console.sendMessage(ChatColor.DARK_RED + "#######################");
	    console.sendMessage(ChatColor.DARK_RED + "#                     #");
	    console.sendMessage(ChatColor.DARK_RED + "#" + ChatColor.RED + "    Shutting down    " + ChatColor.DARK_RED + "#");
	    console.sendMessage(ChatColor.DARK_RED + "#                     #");
	    console.sendMessage(ChatColor.DARK_RED + "#######################");
	}
	/**
	 * Handles /customjoinmessage, matched case-insensitively; the first argument picks reload,
	 * setJoin or setLeave, also ignoring case, and anything else, or no argument, prints the help.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (cmd.getName().equalsIgnoreCase("customjoinmessage")) {
			if (args.length > 0) {
				if (args[0].equalsIgnoreCase("reload")) {
					// reloadConfig discards the in-memory configuration, so the defaults are added
					// again before saving, the same steps as onEnable.
					reloadConfig();
				    getConfig().addDefault("joinMessage", "&8[&a+&8] &7%player%");
				    getConfig().addDefault("leaveMessage", "&8[&c-&8] &7%player%");
				    getConfig().options().copyDefaults(true);
					saveConfig();
					if(!getConfig().contains("joinMessage") || !getConfig().contains("leaveMessage"))
					{
						if(getConfig().contains("joinMessage"))
						{
							getConfig().set("leaveMessage", "&8[&c-&8] &7%player%");
						}else{
							getConfig().set("joinMessage", "&8[&a+&8] &7%player%");
						}
					}
					sender.sendMessage(ChatColor.GOLD + "CustomJoinMessage reloaded!");
				}else if (args[0].equalsIgnoreCase("setJoin")) {
					// setJoin with no message words prints usage and stops before touching the
					// config.
					if(args.length <= 1)
					{
						sender.sendMessage(ChatColor.RED + "Use /CustomJoinMessage setJoin <Message>");
						return true;
					}
					StringBuilder builder = new StringBuilder();
					// Joins args[1..] with single spaces and no trailing space; e.g. setJoin &aHi
					// %player% stores "&aHi %player%".
					for (int i = 1; i < args.length; i++) {
					builder.append(args[i] + (args.length > i + 1 ? " " : ""));
				}
					// Stored raw: & codes and %player% are resolved by the listener at each join.
					getConfig().set("joinMessage", builder.toString());
					saveConfig();
					sender.sendMessage(ChatColor.GREEN + "You have succesfully changed the join message.");
					return true;
				}else if (args[0].equalsIgnoreCase("setLeave")) {
					if(args.length <= 1)
					{
						sender.sendMessage(ChatColor.RED + "Use /CustomJoinMessage setLeave <Message>");
						return true;
					}
					StringBuilder builder = new StringBuilder();
					// Same joining as setJoin, e.g. setLeave &cBye stores "&cBye".
					for (int i = 1; i < args.length; i++) {
					builder.append(args[i] + (args.length > i + 1 ? " " : ""));
				}
					getConfig().set("leaveMessage", builder.toString());
					saveConfig();
					sender.sendMessage(ChatColor.GREEN + "You have succesfully changed the leave message.");
					return true;
				}else{
					// An unknown subcommand falls through to the same help text as the no-argument
					// case.
					String message1 = "&6&l-= CustomJoinMessage =-";
					String message2 = "&7/CustomJoinMessage reload";
					String message3 = "&7/CustomJoinMessage setJoin <Message>";
					String message4 = "&7/CustomJoinMessage setLeave <Message>";
				    message1 = ChatColor.translateAlternateColorCodes('&', message1);
				    message2 = ChatColor.translateAlternateColorCodes('&', message2);
				    message3 = ChatColor.translateAlternateColorCodes('&', message3);
				    message4 = ChatColor.translateAlternateColorCodes('&', message4);
					sender.sendMessage(message1);
					// A single-space line gives a visible gap between the header and the command
					// list.
					sender.sendMessage(" ");
					sender.sendMessage(message2);
					sender.sendMessage(message3);
					sender.sendMessage(message4);
				}
			}else{
				String message1 = "&6&l-= CustomJoinMessage =-";
				String message2 = "&7/CustomJoinMessage reload";
				String message3 = "&7/CustomJoinMessage setJoin <Message>";
				String message4 = "&7/CustomJoinMessage setLeave <Message>";
			    message1 = ChatColor.translateAlternateColorCodes('&', message1);
			    message2 = ChatColor.translateAlternateColorCodes('&', message2);
			    message3 = ChatColor.translateAlternateColorCodes('&', message3);
			    message4 = ChatColor.translateAlternateColorCodes('&', message4);
				sender.sendMessage(message1);
				sender.sendMessage(" ");
				sender.sendMessage(message2);
				sender.sendMessage(message3);
				sender.sendMessage(message4);
			}
		}
		// Returning true on every path means Bukkit never prints the plugin.yml usage string for
		// this command.
		return true;
	}
}
