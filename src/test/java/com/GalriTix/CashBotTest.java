package com.GalriTix;

import static com.GalriTix.Console.tag;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.json.JSONObject;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.RegisterExtension;
import org.junit.jupiter.api.parallel.Isolated;

/** Bots on a cash table through the server; alone, since the admin switch holds for every table. */
@Isolated
class CashBotTest {
	@RegisterExtension
	static Console server = Console.server();

	@BeforeAll
	static void allowBots() {
		Db.update("INSERT INTO admin (cash_bot) VALUES (1)");
	}

	@AfterAll
	static void stopBots() {
		Db.update("DELETE FROM admin");
	}

	@Test
	void fillsATableThatWaitedForRealPlayers() {
		Db.user(5001, "Lou", 1000, 0);
		Db.user(5091, "Bot Lee", 1000, 1);
		server.send(PointGameTest.table("cb9", 1, 0, 2, 1));
		Console.Table table = server.table("cb9");
		long joined = System.currentTimeMillis();
		PointGameTest.join(server, "cb9", 5001);
		// the bots wait 6 to 15 s for real players, and the first one then comes 2 s later
		JSONObject seated = table.next(message -> message.optInt("CURRENT_ACTIVE_USERS") == 2, 30);
		long waited = System.currentTimeMillis() - joined;
		assertTrue(waited >= 8000, "a bot sat down after " + waited + " ms");
		String bot = seated.getJSONArray("ROOM_DATA").getJSONObject(1).getString("PLAYER_ID");
		assertEquals(1, Db.number("SELECT user_type FROM user WHERE id = ?", bot));
		table.next(tag("TOSS_CARD", bot), 30);
	}
}
