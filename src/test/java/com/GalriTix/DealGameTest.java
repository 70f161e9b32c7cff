package com.GalriTix;

import static com.GalriTix.Console.tag;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.RegisterExtension;

/** A best-of-two deal table through the server, played to its winner. */
class DealGameTest {
	@RegisterExtension
	static Console server = Console.server();

	@Test
	void playsBothDealsAndPaysTheHighestScore() {
		Db.user(2001, "Fay", 1000, 0);
		Db.user(2002, "Gus", 1000, 0);
		server.send(PointGameTest.table("dl6", 2, 2, 2, 10));
		Console.Table table = server.table("dl6");
		PointGameTest.join(server, "dl6", 2001);
		PointGameTest.join(server, "dl6", 2002);
		// Gus drops on his first turn of each deal: 20 points go from his 160 to Fay
		for (int deal = 1; deal <= 2; deal++) {
			for (String player = ""; !player.equals("2002");) {
				player = table.next(tag("TURN"), 90).getString("PLAYER");
				if (player.equals("2001")) {
					table.drawAndThrow("2001");
				}
			}
			table.say("2002", "DROP");
			table.next(tag("PACK_PLAYER", "2002"), 10);
			assertEquals(160 + 20 * deal, table.next(tag("RESULT", "2001"), 30).getDouble("SCORE"));
			assertEquals(160 - 20 * deal, table.last(tag("RESULT", "2002")).getDouble("SCORE"));
		}
		assertEquals("Congradulations", table.next(tag("WINNER", "2001"), 40).getString("TITLE"));
		assertEquals("Game Lost", table.next(tag("WINNER", "2002"), 20).getString("TITLE"));
		// each paid the price of 10 once; the winner takes both less 10% commission
		Db.await(() -> Db.coin(2001) == 1008 && Db.coin(2002) == 990, 10);
		assertEquals(2001, Db.number("SELECT winner_id FROM game WHERE game_id = 'dl6'"));
		assertEquals(18, Db.number("SELECT win_coin FROM game_detail WHERE game_id = 'dl6' AND player_id = 2001"));
	}
}
