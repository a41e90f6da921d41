/*
 * Runs the plug-in through the server's main with scripted console lines on standard input and
 * returns what reached standard output. Each test deletes the config first, and run can overwrite
 * that file once onEnable has saved it. The tests then check the printed text and the file left
 * behind.
 */
package me.belraria.CustomJoinMessage;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.MatcherAssert.assertThat;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import org.bukkit.Server;
import org.junit.Before;
import org.junit.Test;

/** Runs the plug-in in the stand-in server, in target/server. */
public class MainTest {
	/**
	 * The path is relative, so it resolves against the working directory; JavaPlugin.init builds
	 * the same path for a plug-in named CustomJoinMessage.
	 */
	private static final Path CONFIG = Path.of("plugins/CustomJoinMessage/config.yml");

	@Before
	public void removeConfig() throws IOException {
		Files.deleteIfExists(CONFIG);
	}

	/** Runs the server on these lines; editedConfig, unless null, is written after onEnable. */
	private String run(String editedConfig, String... lines) throws Exception {
		// Both JVM-wide streams are restored in the finally block, even if main throws, so later
		// tests and the test runner see the real ones again.
		InputStream stdin = System.in;
		PrintStream stdout = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Lines are joined without a trailing newline; readLine still returns the last one, and
		// end of input then ends main's loop as stop would.
		System.setIn(new FilterInputStream(new ByteArrayInputStream(String.join("\n", lines).getBytes(StandardCharsets.UTF_8))) {
			public int read(byte[] bytes, int offset, int length) throws IOException {
				// main reads standard input only after enablePlugin, so this write replaces what
				// onEnable saved; the small input is taken in one read, after which available() is
				// 0 and no further write happens.
				if (editedConfig != null && available() > 0) {
					Files.writeString(CONFIG, editedConfig);
				}
				return super.read(bytes, offset, length);
			}
		});
		System.setOut(new PrintStream(out));
		try {
			Server.main(new String[0]);
		} finally {
			System.setIn(stdin);
			System.setOut(stdout);
		}
		// The console encodes in UTF-8 and this PrintStream passes those bytes through unchanged,
		// so decoding as UTF-8 keeps the section signs.
		return out.toString(StandardCharsets.UTF_8);
	}

	@Test
	public void enableWritesMissingDefaultsKeepsValuesAndStopDisables() throws Exception {
		Files.createDirectories(CONFIG.getParent());
		// Only joinMessage is present, so the expected file keeps Hi and appends the missing
		// leaveMessage default after it.
		Files.writeString(CONFIG, "joinMessage: Hi\n");
		String out = run(null, "stop");
		assertThat(out, containsString("§2#§a  CustomJoinMessage  §2#"));
		assertThat(out, containsString("§4#§c    Shutting down    §4#"));
		assertEquals("joinMessage: Hi\nleaveMessage: '&8[&c-&8] &7%player%'\n", Files.readString(CONFIG));
	}

	@Test
	public void joinBroadcastsTheJoinMessageWithColouredDisplayName() throws Exception {
		// Worked example: the default '&8[&a+&8] &7%player%' with %player% = '&cSteve' translates
		// to §8[§a+§8] §7§cSteve.
		assertThat(run(null, "join &cSteve"), containsString("§8[§a+§8] §7§cSteve\n"));
	}

	@Test
	public void quitBroadcastsTheLeaveMessage() throws Exception {
		assertThat(run(null, "quit Steve"), containsString("§8[§c-§8] §7Steve\n"));
	}

	@Test
	public void setJoinSavesTheWordsForTheNextJoin() throws Exception {
		String out = run(null, "join Steve", "customjoinmessage setJoin &aHi there %player%", "join Alex");
		assertThat(out, containsString("§7Steve\n§aYou have succesfully changed the join message.\n§aHi there Alex\n"));
		assertThat(Files.readString(CONFIG), containsString("joinMessage: '&aHi there %player%'\n"));
	}

	@Test
	public void setLeaveSavesTheWordsForTheNextQuit() throws Exception {
		String out = run(null, "quit Steve", "customjoinmessage setLeave &cBye %player%", "quit Alex");
		assertThat(out, containsString("§7Steve\n§aYou have succesfully changed the leave message.\n§cBye Alex\n"));
		assertThat(Files.readString(CONFIG), containsString("leaveMessage: '&cBye %player%'\n"));
	}

	@Test
	public void reloadReadsTheEditedFileAndRestoresMissingKeys() throws Exception {
		// The edit is written on the first read, before any line runs, so the first quit still
		// shows the default and only the quit after reload shows Bye Steve.
		String out = run("leaveMessage: Bye %player%\n", "quit Steve", "customjoinmessage reload", "quit Steve");
		assertThat(out, containsString("§7Steve\n§6CustomJoinMessage reloaded!\nBye Steve\n"));
		// Reload starts from the file alone, so the restored joinMessage default lands after
		// leaveMessage.
		assertEquals("leaveMessage: Bye %player%\njoinMessage: '&8[&a+&8] &7%player%'\n", Files.readString(CONFIG));
	}

	@Test
	public void helpForNoArgumentsAndUnknownSubcommands() throws Exception {
		String help = "§6§l-= CustomJoinMessage =-\n \n§7/CustomJoinMessage reload\n§7/CustomJoinMessage setJoin <Message>\n§7/CustomJoinMessage setLeave <Message>\n";
		// Help appears once for the bare command and once for the unknown subcommand, hence help +
		// help.
		assertThat(run(null, "customjoinmessage", "customjoinmessage what"), containsString(help + help));
	}

	@Test
	public void setWithoutMessageSendsUsageAndChangesNothing() throws Exception {
		String out = run(null, "customjoinmessage setJoin", "customjoinmessage setLeave", "join Steve", "quit Steve");
		// Both usage lines come first, then the default join and quit lines, showing nothing was
		// saved.
		assertThat(out, containsString("setJoin <Message>\n§cUse /CustomJoinMessage setLeave <Message>\n§8[§a+§8] §7Steve\n§8[§c-§8] §7Steve\n"));
	}

	@Test
	public void commandAndSubcommandsMatchInAnyCase() throws Exception {
		// This passes only if the command name, SETJOIN and RELOAD all match ignoring case; reload
		// then keeps the saved Hi.
		String out = run(null, "CustomJoinMessage SETJOIN Hi", "customjoinmessage RELOAD", "join Steve");
		assertThat(out, containsString("join message.\n§6CustomJoinMessage reloaded!\nHi\n"));
	}
}
