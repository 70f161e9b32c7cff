package com.GalriTix;

import static com.GalriTix.Console.tag;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.RegisterExtension;

/** A pool 101 table of three through the server: scores, elimination, rejoin and the split. */
class PoolGameTest {
	@RegisterExtension
	static Console server = Console.server();

	/** Plays one round: the player who shows declares a hand that is not valid, the others drop. */
	static void round(Console.Table table, String show, String... drops) {
		Set<String> out = new HashSet<>();
		while (out.size() < drops.length + (show == null ? 0 : 1)) {
			String player = table.next(tag("TURN"), 90).getString("PLAYER");
			if (List.of(drops).contains(player)) {
				table.say(player, "DROP");
				table.next(tag("PACK_PLAYER", player), 10);
				out.add(player);
			} else if (player.equals(show)) {
				table.say(player, "REQUEST_NEW_CARD");
				table.say(player, "DONE", "VALUE", table.next(tag("YOUR_NEW_CARD", player), 10).getInt("INDEX"));
				table.next(tag("REQUEST_SHOW_CARD", player), 10);
				table.say(player, "FINAL_CARD");
				table.next(tag("INVALID_DACLARATION", player), 10);
				out.add(player);
			} else {
				table.drawAndThrow(player);
			}
		}
	}

	static String share(JSONObject split, String player) {
		for (Object entry : split.getJSONArray("DATA")) {
			if (((JSONObject) entry).getString("PLAYER").equals(player)) {
				return ((JSONObject) entry).getString("PLAYER_TOTAL");
			}
		}
		return null;
	}

	@Test
	void eliminatesRejoinsAndSplitsThePool() {
		Db.user(3001, "Hal", 1000, 0);
		Db.user(3002, "Ida", 1000, 0);
		Db.user(3003, "Jon", 1000, 0);
		server.send(PointGameTest.table("pl7", 3, 101, 6, 10));
		Console.Table table = server.table("pl7");
		for (int user = 3001; user <= 3003; user++) {
			PointGameTest.join(server, "pl7", user);
		}
		// a table of six waits 30 s for more players once two have joined, unless one starts it
		table.next(tag("PLAYER_WAITING"), 10);
		table.say("3001", "START_GAME");
		// the first drop costs 20, a wrong show 80; scores add up over the rounds
		round(table, "3003", "3002");
		table.next(tag("RESULT", "3001"), 30);
		assertEquals(20, table.last(tag("RESULT", "3002")).getDouble("SCORE"));
		assertEquals(80, table.last(tag("RESULT", "3003")).getDouble("SCORE"));
		table.next(tag("SHOW_SPLIT_BUTTON", "3003"), 10);

		round(table, "3003", "3002");
		// Jon passes 101 and is out, but may rejoin one point above the highest score left (40)
		JSONObject rejoin = table.next(tag("SHOW_REJOIN_BUTTON", "3003"), 30);
		assertEquals("Do you want to rejoin game at 41.0 points.", rejoin.getString("VALUE"));
		table.say("3003", "RE_JOIN");
		table.next(tag("REJOIN_CONFIRM", "3003"), 10);
		table.say("3001", "ASK_SPLIT");
		table.next(tag("REQUEST_FOR_SPLIT", "3001"), 10);
		table.say("3001", "CHECK_SPLIT_AMOUNT");
		// 3 fees of 10 less 10%: 27 shared as 5 parts (score up to 20) to 4 (up to 40)
		JSONObject offer = table.next(tag("SPLIT_RESULT"), 10);
		assertFalse(offer.getBoolean("FINAL"));
		assertEquals("15.0", share(offer, "3001"));
		assertEquals("12.0", share(offer, "3002"));
		assertEquals(2, offer.getJSONArray("DATA").length(), "Jon is not in play");
		table.say("3002", "DECLINE_SPLIT");
		table.next(tag("CANCEL_SPLIT", "3002"), 10);

		// the declined split lets the game go on, with Jon back at 41 for a second fee
		table.next(tag("TOTAL_POINT", "3003").and(message -> message.optDouble("SCORE") == 41), 60);
		round(table, null, "3002", "3003");
		table.next(tag("SHOW_SPLIT_BUTTON", "3003"), 30);
		for (int user = 3001; user <= 3003; user++) {
			table.say("" + user, "ACCEPT_SPLIT");
		}
		// 4 fees less 10% is 36, in 10 parts: 5 for Hal (0), 3 for Ida (60), 2 for Jon (61)
		assertTrue(table.next(tag("SPLIT_RESULT").and(message -> message.getBoolean("FINAL")), 20).getBoolean("FINAL"));
		Db.await(() -> Db.coin(3001) == 1008 && Db.coin(3002) == 1000.8 && Db.coin(3003) == 987.2, 10);
		// a repeated accept after the split is settled pays nothing again
		table.say("3001", "ACCEPT_SPLIT");
		table.say("3001", "GAME_INFO");
		table.next(tag("ROOM_META", "3001"), 10);
		assertEquals(1, table.all(tag("SPLIT_RESULT").and(message -> message.getBoolean("FINAL"))).size());
		assertEquals(1008, Db.coin(3001));
		assertEquals(2, Db.number("SELECT count(*) FROM game_detail WHERE game_id = 'pl7' AND player_id = 3003 AND coin = 10"));
		assertEquals(1, Db.number("SELECT count(*) FROM game WHERE game_id = 'pl7'"));
	}
}
