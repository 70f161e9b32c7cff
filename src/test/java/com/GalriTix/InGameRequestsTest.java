package com.GalriTix;

import static com.GalriTix.Console.tag;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.GalriTix.Card.Card;
import com.GalriTix.GameRules.RummyRules;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.RegisterExtension;

/** The requests a client makes during a game, through the server. */
class InGameRequestsTest {
	@RegisterExtension
	static Console server = Console.server();

	@Test
	void answersTheRequestsOfAPlayerAtTheTable() {
		Db.user(7101, "Max", 1000, 0);
		Db.user(7102, "Ned", 1000, 0);
		server.send(PointGameTest.table("ig11", 1, 0, 2, 1));
		Console.Table table = server.table("ig11");
		PointGameTest.join(server, "ig11", 7101);
		PointGameTest.join(server, "ig11", 7102);
		JSONArray dealt = table.next(tag("CARDS_INFO", "7101"), 60).getJSONArray("CARDS");

		// a request without CELL is dropped; with it, the table's details come back
		server.chat("7101", "TAG", "GAME_INFO");
		table.say("7101", "GAME_INFO");
		JSONObject meta = table.next(tag("ROOM_META", "7101"), 10);
		assertEquals(1, meta.getInt("Verient"));
		assertEquals(2, meta.getInt("Table"));
		assertEquals("ig11", meta.getString("ROOM"));

		table.say("7101", "PLAYER_STATE");
		assertEquals(13, table.next(tag("SYNCHRONIZED_PLAYER").and(m -> m.optString("PLAYER_ID").equals("7101")), 10)
				.getJSONArray("CARDS").length());

		// three of the cards sent back as the hand score as that one group by the rules
		ArrayList<Card> hand = Console.cards(dealt, 3);
		JSONArray ids = Console.ids(hand);
		int points = RummyRules.GroupValidation(hand, null).getPoint();
		table.say("7101", "UPDATE_CARD", "VALUE", ids);
		table.next(tag("TOTAL_POINT", "7101").and(m -> m.getInt("VALUE") == points), 10);

		table.say("7101", "PLAYER_CARD_REQUEST", "VALUE", "7102");
		table.next(tag("PLAYER_DISCARD").and(m -> m.getString("PLAYER_ID").equals("7102")), 10);

		// Ned asks to be dropped when his turn comes, and Max is left to win
		table.say("7102", "AUTO_DROP", "VALUE", true);
		assertTrue(table.next(tag("AUTO_DROP_STATUS", "7102"), 10).getBoolean("VALUE"));
		while (table.next(tag("TURN"), 60).getString("PLAYER").equals("7101")) {
			table.drawAndThrow("7101");
		}
		table.next(tag("PACK_PLAYER", "7102"), 10);
		table.next(tag("RESULT", "7101"), 30);
		assertEquals(1, table.all(tag("ROOM_META")).size(), "the request without CELL had no answer");
	}

	@Test
	void startsAWaitingTableOfSixAtOnce() {
		Db.user(7111, "Oz", 1000, 0);
		Db.user(7112, "Pia", 1000, 0);
		server.send(PointGameTest.table("ig11b", 3, 101, 6, 10));
		Console.Table table = server.table("ig11b");
		PointGameTest.join(server, "ig11b", 7111);
		PointGameTest.join(server, "ig11b", 7112);
		table.next(tag("PLAYER_WAITING"), 10);
		table.say("7111", "START_GAME");
		table.say("7112", "START_GAME");
		// without it the table would wait 30 s for more players before the countdown to the toss
		table.next(tag("TOSS_CARD"), 20);
		// the first round ends before the wait does, and the end of the wait starts no second game
		String first = table.next(tag("TURN"), 60).getString("PLAYER");
		table.say(first, "DROP");
		table.next(tag("RESULT", first), 30);
		table.next(tag("PLAYER_WAITING").and(m -> m.getString("ROOM_MESSAGE").contains(" 1 seconds")), 30);
		table.next(tag("TURN"), 60);
		assertEquals(1, Db.number("SELECT count(*) FROM game WHERE game_id = 'ig11b'"));
		// asked twice to start, the table still sends its state once a second
		List<String> sent = table.all(tag("GAME_STATE").or(tag("PLAYER_WAITING"))).stream().map(m -> m.optString("ROOM_MESSAGE", "STATE")).toList();
		List<String> tenSeconds = sent.subList(sent.indexOf("Waiting For other players 28 seconds."), sent.indexOf("Waiting For other players 18 seconds."));
		assertTrue(Collections.frequency(tenSeconds, "STATE") <= 15, tenSeconds.toString());
		assertEquals(2, Db.number("SELECT count(*) FROM game_detail WHERE game_id = 'ig11b'"));
	}
}
