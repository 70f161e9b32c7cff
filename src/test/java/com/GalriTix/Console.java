package com.GalriTix;

import static org.junit.jupiter.api.Assertions.fail;

import com.GalriTix.Card.Card;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.UncheckedIOException;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.extension.AfterAllCallback;
import org.junit.jupiter.api.extension.ExtensionContext;

/**
 * Runs a main class of the project in a process of its own, as the README's commands do, with the
 * tests' database settings; feeds its console and keeps every line it prints. For the server, the
 * host stand-in prints one line per broadcast: ">>> BROADCAST room sender message". Registered as
 * an extension of a test class, it is stopped after the class.
 */
public class Console implements AfterAllCallback, AutoCloseable {
	private static final String BROADCAST = ">>> BROADCAST ";
	private final Process process;
	private final PrintWriter input;
	private final List<String> lines = Collections.synchronizedList(new ArrayList<>());

	public Console(String mainClass) {
		List<String> command = new ArrayList<>(List.of(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
				"-cp", System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"))));
		for (String key : List.of("rummy.db.host", "rummy.db.user", "rummy.db.password")) {
			command.add("-D" + key + "=" + System.getProperty(key));
		}
		command.add(mainClass);
		try {
			process = new ProcessBuilder(command).redirectErrorStream(true).start();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		input = new PrintWriter(process.getOutputStream(), true);
		Thread reader = new Thread(() -> {
			try (BufferedReader output = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
				for (String line; (line = output.readLine()) != null;) {
					lines.add(line);
				}
			} catch (IOException e) {
				// the process has ended
			}
		});
		reader.setDaemon(true);
		reader.start();
	}

	public static Console server() {
		return new Console("com.GalriTix.Appwarp.CustomServer");
	}

	public void send(String command) {
		input.println(command);
	}

	/** A client's chat message, as JSON from key and value pairs. */
	public void chat(String user, Object... keysAndValues) {
		JSONObject message = new JSONObject();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			message.put((String) keysAndValues[i], keysAndValues[i + 1]);
		}
		send("chat " + user + " " + message);
	}

	/** Waits until a printed line contains the text. */
	public void awaitLine(String text, int seconds) {
		long end = System.currentTimeMillis() + seconds * 1000L;
		for (int from = 0; System.currentTimeMillis() < end; pause()) {
			for (; from < lines.size(); from++) {
				if (lines.get(from).contains(text)) {
					return;
				}
			}
		}
		fail("no line with \"" + text + "\" within " + seconds + " s");
	}

	public String output() {
		synchronized (lines) {
			return String.join("\n", lines);
		}
	}

	public boolean isAlive() {
		return process.isAlive();
	}

	@Override
	public void close() {
		process.destroyForcibly();
	}

	@Override
	public void afterAll(ExtensionContext context) {
		close();
	}

	private static void pause() {
		try {
			Thread.sleep(100);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/** The first cards of a dealt hand as the game's own cards, their ids the ones the game sent. */
	public static ArrayList<Card> cards(JSONArray dealt, int count) {
		ArrayList<Card> cards = new ArrayList<>();
		for (int i = 0; i < count; i++) {
			JSONObject card = dealt.getJSONObject(i);
			cards.add(new Card(card.getInt("CARD_INDEX"), card.getInt("RANK"), card.getInt("SUIT"), card.getInt("INDEX")));
			cards.get(i).setJoker(card.getBoolean("JOKER"));
		}
		return cards;
	}

	public static JSONArray ids(List<Card> cards) {
		return new JSONArray(cards.stream().map(Card::getID).toList());
	}

	public static Predicate<JSONObject> tag(String tag) {
		return message -> tag.equals(message.optString("TAG"));
	}

	public static Predicate<JSONObject> tag(String tag, String player) {
		return tag(tag).and(message -> player.equals(message.optString("PLAYER")));
	}

	/** The broadcasts of one room, read in the order they were printed. */
	public Table table(String room) {
		return new Table(room);
	}

	public class Table {
		private final String room;
		private final String prefix;
		private int next;

		Table(String room) {
			this.room = room;
			prefix = BROADCAST + room + " ";
		}

		/** A player's in-game request to this table, with its CELL. */
		public void say(String user, String tag, Object... keysAndValues) {
			Object[] message = new Object[keysAndValues.length + 4];
			message[0] = "TAG";
			message[1] = tag;
			message[2] = "CELL";
			message[3] = room;
			System.arraycopy(keysAndValues, 0, message, 4, keysAndValues.length);
			chat(user, message);
		}

		/** The player on turn draws from the deck and throws the drawn card; returns its index. */
		public int drawAndThrow(String user) {
			say(user, "REQUEST_NEW_CARD");
			int card = next(tag("YOUR_NEW_CARD", user), 10).getInt("INDEX");
			say(user, "MY_CARD", "VALUE", card);
			next(tag("DROP_CARD", user), 10);
			return card;
		}

		/** The next broadcast after the last one taken that matches, taken; fails after the bound. */
		public JSONObject next(Predicate<JSONObject> match, int seconds) {
			long end = System.currentTimeMillis() + seconds * 1000L;
			for (int from = next; System.currentTimeMillis() < end; pause()) {
				for (; from < lines.size(); from++) {
					JSONObject message = message(lines.get(from));
					if (message != null && match.test(message)) {
						next = from + 1;
						return message;
					}
				}
			}
			return fail("no matching broadcast in " + prefix + "within " + seconds + " s");
		}

		/** Every broadcast of the room so far that matches. */
		public List<JSONObject> all(Predicate<JSONObject> match) {
			List<JSONObject> found = new ArrayList<>();
			for (String line : output().split("\n")) {
				JSONObject message = message(line);
				if (message != null && match.test(message)) {
					found.add(message);
				}
			}
			return found;
		}

		/** The latest broadcast of the room so far that matches. */
		public JSONObject last(Predicate<JSONObject> match) {
			List<JSONObject> found = all(match);
			return found.isEmpty() ? fail("no matching broadcast in " + prefix) : found.get(found.size() - 1);
		}

		private JSONObject message(String line) {
			int at = line.indexOf(prefix);
			if (at < 0) {
				return null;
			}
			String text = line.substring(at + prefix.length());
			text = text.substring(text.indexOf(' ') + 1);
			// a player's synchronization is sent as an empty message
			return text.startsWith("{") ? new JSONObject(text) : null;
		}
	}
}
