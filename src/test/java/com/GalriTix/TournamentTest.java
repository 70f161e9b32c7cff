/*
 * Drives whole tournaments through the server: each test inserts league_match and tournament_list
 * rows, registers players, creates the room and follows its messages, then checks rows and coins
 * through Db. One tournament of eight plays two levels through to refunds, ranks and prizes;
 * another loses its only player and is cancelled.
 */
package com.GalriTix;

import static com.GalriTix.Console.tag;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.RegisterExtension;

/** Tournaments through the server, from their league_match rows. */
class TournamentTest {
	@RegisterExtension
	static Console server = Console.server();

	static void tournament(String id) {
		Db.update("INSERT INTO league_match (game_id, entry_fee, max_player, game_type) VALUES (?, 10, 8, 4)", id);
		Db.update("INSERT INTO tournament_list (tournament_id) VALUES (?)", id);
	}

	/**
	 * Players start at 1000 coins with a fee of 10 recorded but not taken from them, so a refund
	 * shows as 1010.
	 */
	static void register(String id, int player, int isPrime) {
		Db.user(player, "Player " + player, 1000, 0);
		Db.update("INSERT INTO player_details (tournament_id, player_id, status, is_prime, join_fee) VALUES (?, ?, 1, ?, 10)", id, player, isPrime);
	}

	@Test
	void playsTwoLevelsAndPaysTheBest() {
		tournament("TT10");
		register("TT10", 6001, 1);
		for (int bot = 6091; bot <= 6097; bot++) {
			register("TT10", bot, 0);
		}
		// 6081 and 6082 register but never join, so they are the two refunded below.
		register("TT10", 6081, 1);
		register("TT10", 6082, 1);
		server.send("create TT10 {\"TOURAMENT_ID\":\"TT10\"}");
		Console.Table table = server.table("TT10");
		table.next(tag("TOURNAMENT_TIMER"), 10);
		PointGameTest.join(server, "TT10", 6001);
		assertEquals("Please Wait for Other Players.", table.next(tag("NOTIFICATION", "6001"), 10).getString("MESSAGE"));

		// the human and seven bots make two tables of four
		List<String> seated = new ArrayList<>();
		for (int board = 1; board <= 2; board++) {
			JSONObject info = table.next(tag("TABLE_INFO"), 40);
			// Table ids are the tournament id, then 1 for the first level, then the board number:
			// TT10 + 1 + 2 gives TT1012.
			assertEquals("TT101" + board, info.getString("TABLE_ID"));
			info.getJSONArray("PLAYER_DATA").forEach(player -> seated.add((String) player));
		}
		assertEquals(8, seated.size());
		// the two who registered and did not come get their fee back
		Db.await(() -> Db.coin(6081) == 1010 && Db.coin(6082) == 1010, 20);
		assertEquals(2, Db.number("SELECT count(*) FROM player_details WHERE tournament_id = 'TT10' AND status = 6"));
		assertEquals(2, Db.number("SELECT count(*) FROM user_transaction WHERE user_id IN (6081, 6082) AND amount = 10"));
		Db.await(() -> Db.number("SELECT status FROM tournament_list WHERE tournament_id = 'TT10'") == 2, 10);

		PointGameTest.join(server, "TT10", 6002);
		table.next(tag("TOURNAMENT_START"), 10);
		// Cell 0 asks for the human's state; the answer names one of the two first-level tables.
		server.chat("6001", "TAG", "PLAYER_STATE", "CELL", "0");
		String cell = table.next(tag("NEW_CELL", "6001"), 10).getString("CELL");
		assertTrue(cell.equals("TT1011") || cell.equals("TT1012"), cell);

		// the human drops and the bots play the tables out; the two table winners meet in level 2
		for (JSONObject message; !(message = table.next(tag("TURN", "6001").or(tag("GAME_FINISH", "6001")), 300)).getString("TAG").equals("TURN");) {
			server.chat("6001", "TAG", "FINAL_CARD_DONE", "CELL", cell);
		}
		server.chat("6001", "TAG", "DROP", "CELL", cell);
		// The level-2 table TT1021 must seat exactly two players, one winner from each first-level
		// table.
		assertEquals(2, table.next(tag("TABLE_INFO").and(m -> m.getString("TABLE_ID").equals("TT1021")), 420).getJSONArray("PLAYER_DATA").length());
		table.next(tag("TOURNAMENT_RESULT"), 420);

		// ranks 1 and 2 from the final; 80% of the 8 fees goes to them by PrizeStructure.json (60/40)
		Db.await(() -> Db.number("SELECT status FROM tournament_list WHERE tournament_id = 'TT10'") == 4, 10);
		assertEquals(8, Db.number("SELECT count(DISTINCT tournament_position) FROM player_details WHERE tournament_id = 'TT10' AND player_rank > 0"));
		int first = Db.number("SELECT player_id FROM player_details WHERE tournament_id = 'TT10' AND player_rank = 1 AND level = 2").intValue();
		int second = Db.number("SELECT player_id FROM player_details WHERE tournament_id = 'TT10' AND player_rank = 2 AND level = 2").intValue();
		// 8 fees of 10 make 80, and 80% of that is 64: 60% gives 38.4 to the first, 40% gives 25.6
		// to the second.
		assertEquals(38.4, Db.number("SELECT player_prize FROM player_details WHERE tournament_id = 'TT10' AND player_id = ?", first));
		assertEquals(25.6, Db.number("SELECT player_prize FROM player_details WHERE tournament_id = 'TT10' AND player_id = ?", second));
		// Only the whole part of each prize reaches the coins: 1000 + 38.4 gives 1038, and 1000 +
		// 25.6 gives 1025.
		assertEquals(1038, Db.coin(first));
		assertEquals(1025, Db.coin(second));
	}

	@Test
	void cancelsATournamentThatOnePlayerJoined() {
		tournament("TT11");
		register("TT11", 6011, 1);
		server.send("create TT11 {\"TOURAMENT_ID\":\"TT11\"}");
		Console.Table table = server.table("TT11");
		PointGameTest.join(server, "TT11", 6011);
		table.next(tag("NOTIFICATION", "6011"), 10);
		// leaving before the first level is seated is no failure
		server.send("disconnect 6011");
		// With one player joined the tournament is cancelled, and the notice comes under the
		// player value -1.
		assertEquals("Tournament has been cancelled due to not joinning minimum player.", table.next(tag("NOTIFICATION", "-1"), 30).getString("MESSAGE"));
		// The command loop prints Command failed and the line when handling it throws, so the
		// absence of that text shows the disconnect raised nothing.
		assertFalse(server.output().contains("Command failed: disconnect 6011"));
		Db.await(() -> Db.number("SELECT status FROM tournament_list WHERE tournament_id = 'TT11'") == 3, 10);
		// Only registrants who never join are refunded, so the balance stays at the 1000 that
		// Db.user set.
		assertEquals(1000, Db.coin(6011), "a player who joined is not refunded");
	}
}
