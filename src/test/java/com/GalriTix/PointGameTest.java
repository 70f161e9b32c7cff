/*
 * Runs a server process and plays cash tables through its console: table builds the create
 * command, join seats a user and sends his GAME_REQUEST chat, and each test then waits on the
 * room's broadcasts in order. The checks cover the room details on a join and a refusal for too
 * few coins. They also cover a whole point game that ends in an invalid show, whose payout is read
 * back from the database before both players ask for the next deal.
 */
package com.GalriTix;

import static com.GalriTix.Console.tag;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.time.LocalDate;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.RegisterExtension;

/** Cash tables through the server: creating one, joining it, and a point game to its result. */
class PointGameTest {
	@RegisterExtension
	static Console server = Console.server();

	static String table(String room, int variant, int variantType, int seats, int price) {
		// For example table("pt5", 1, 0, 2, 2) gives create pt5 with Price 2, Verient 1,
		// VerientType 0 and Table 2; seats come before price in the arguments but after it in the
		// JSON.
		return "create " + room + " {\"TOURAMENT_ID\":\"" + room + "\",\"GameType\":1,\"Price\":" + price + ",\"Verient\":"
				+ variant + ",\"VerientType\":" + variantType + ",\"Table\":" + seats + ",\"GameMode\":1}";
	}

	static void join(Console server, String room, int user) {
		// The join command comes first; the chat that follows is sent as that user.
		server.send("join " + user + " " + room);
		server.chat("" + user, "TAG", "GAME_REQUEST", "DISPLAY_NAME", "Player " + user, "PIC", "p.png");
	}

	@Test
	void createsATableOfItsVariantThatLogsToItsFile() {
		Db.user(1001, "Cy", 1000, 0);
		server.send(table("pt3", 2, 3, 2, 10));
		join(server, "pt3", 1001);
		JSONObject info = server.table("pt3").next(tag("ROOM_INFO"), 20);
		assertEquals(2, info.getInt("Verient"));
		assertEquals("1/3", info.getString("ROUND"), "a best-of-3 deal table plays three rounds");
		assertEquals(2, info.getInt("TOTAL_PLAYER"));
		assertTrue(new File("Log/" + LocalDate.now() + "/pt3.txt").isFile());
	}

	@Test
	void seatsAPlayerWithEnoughCoinsAndRefusesOneWithTooFew() {
		Db.user(1002, "Di", 200, 0);
		// With 9 coins against a price of 10 Ed is refused, while Di's 200 seat her.
		Db.user(1003, "Ed", 9, 0);
		server.send(table("pt4", 1, 0, 2, 10));
		Console.Table table = server.table("pt4");
		join(server, "pt4", 1002);
		JSONObject info = table.next(tag("ROOM_INFO"), 20);
		assertEquals("1002", info.getJSONArray("ROOM_DATA").getJSONObject(0).getString("PLAYER_ID"));
		join(server, "pt4", 1003);
		assertEquals("You don't have sufficient coin to play the game.", table.next(tag("LEAVE_TABLE", "1003"), 20).getString("VALUE"));
		// The highest active count in any ROOM_INFO stays 1, so Ed was never counted as seated.
		assertEquals(1, table.all(tag("ROOM_INFO")).stream().mapToInt(m -> m.getInt("CURRENT_ACTIVE_USERS")).max().getAsInt());
	}

	@Test
	void playsAPointGameToItsResultAndTheNextDeal() {
		Db.user(1011, "Ann", 1000, 0);
		Db.user(1012, "Bob", 1000, 0);
		server.send(table("pt5", 1, 0, 2, 2));
		Console.Table table = server.table("pt5");
		join(server, "pt5", 1011);
		join(server, "pt5", 1012);
		table.next(tag("TOSS_CARD", "1011"), 60);
		assertEquals(13, table.next(tag("CARDS_INFO", "1011"), 60).getJSONArray("CARDS").length());
		JSONObject turn = table.next(tag("TURN"), 60);
		String first = turn.getString("PLAYER");
		String second = first.equals("1011") ? "1012" : "1011";
		server.chat(first, "TAG", "REQUEST_NEW_CARD", "CELL", "pt5");
		JSONObject card = table.next(tag("YOUR_NEW_CARD", first), 10);
		assertEquals(turn.get("TURN_ID"), card.get("TURN_ID"), "the drawn card carries its turn");
		// a thrown joker can't be picked up, so a drawn joker is kept and a dealt card that is none is thrown
		JSONArray hand = table.last(tag("CARDS_INFO", first)).getJSONArray("CARDS");
		// A drawn card that is no joker is thrown as drawn; otherwise the dealt cards are tried
		// from the first, skipping each joker until a card that is none is found.
		for (int i = 0; card.getBoolean("JOKER"); i++) {
			card = hand.getJSONObject(i);
		}
		int thrown = card.getInt("INDEX");
		server.chat(first, "TAG", "MY_CARD", "CELL", "pt5", "VALUE", thrown);
		assertEquals(thrown, table.next(tag("DROP_CARD", first), 10).getInt("INDEX"));
		table.next(tag("TURN", second), 30);
		server.chat(second, "TAG", "REQUEST_DEAL_CARD", "CELL", "pt5");
		assertEquals(thrown, table.next(tag("YOUR_DEAL_CARD", second), 10).getInt("INDEX"), "the open card is the one just thrown");
		// DONE with the picked card as VALUE is answered by REQUEST_SHOW_CARD, and FINAL_CARD then
		// shows the hand, which is judged invalid.
		server.chat(second, "TAG", "DONE", "CELL", "pt5", "VALUE", thrown);
		table.next(tag("REQUEST_SHOW_CARD", second), 10);
		server.chat(second, "TAG", "FINAL_CARD", "CELL", "pt5");
		table.next(tag("INVALID_DACLARATION", second), 10);
		// the invalid show costs the full 80 points at price 2; the winner gets them less 10%
		// commission, with his own 160 back
		assertEquals(144, table.next(tag("RESULT", first), 30).getDouble("SCORE"));
		// The loser's -160 is 80 points times the price of 2.
		assertEquals(-160, table.last(tag("RESULT", second)).getDouble("SCORE"));
		// 1000 + 144 = 1144 and 1000 - 160 = 840.
		Db.await(() -> Db.coin(Integer.parseInt(first)) == 1144 && Db.coin(Integer.parseInt(second)) == 840, 10);
		assertEquals(Integer.parseInt(first), Db.number("SELECT winner_id FROM game WHERE game_id = 'pt5'"));
		// 304 is the winner's own 160 plus 144, and the commission of 16 is 10% of the 160 won.
		assertEquals(304, Db.number("SELECT wining_price FROM game WHERE game_id = 'pt5'"));
		assertEquals(16, Db.number("SELECT commission FROM game WHERE game_id = 'pt5'"));
		assertEquals(1, Db.number("SELECT count(*) FROM game_round WHERE game_id = 'pt5' AND round = 1 AND joker IS NOT NULL"));
		assertEquals(320, Db.number("SELECT sum(coin) FROM game_detail WHERE game_id = 'pt5'"), "both paid 80 times the price");
		assertEquals(304, Db.number("SELECT max(win_coin) FROM game_detail WHERE game_id = 'pt5' AND player_id = ?", first));
		assertEquals(1, Db.number("SELECT count(*) FROM game_round_detail WHERE game_id = 'pt5' AND player_id = ? AND status = 'WINNER'", first));
		// The invalid show is recorded with status DROP and the full 80 points.
		assertEquals(1, Db.number("SELECT count(*) FROM game_round_detail WHERE game_id = 'pt5' AND player_id = ? AND status = 'DROP' AND point = 80", second));

		assertEquals("Game Lost", table.next(tag("WINNER", second), 30).getString("TITLE"));
		server.chat(first, "TAG", "READY_FOR_NEXT_DEAL", "CELL", "pt5");
		server.chat(second, "TAG", "READY_FOR_NEXT_DEAL", "CELL", "pt5");
		table.next(tag("START_DEAL"), 30);
		// The next deal is recorded as its own game row with id pt52.
		Db.await(() -> Db.number("SELECT count(*) FROM game WHERE game_id = 'pt52'") == 1, 30);
	}
}
