package com.GalriTix;

import static com.GalriTix.Console.tag;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.GalriTix.Card.Card;
import com.GalriTix.GameRules.RummyRules;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.RegisterExtension;

/** A practice table through the server: a bot account is seated and plays to its declaration. */
class PracticeTableTest {
	@RegisterExtension
	static Console server = Console.server();

	@Test
	void seatsABotThatPlaysAgainstThePlayerToTheResult() {
		Db.user(4001, "Kim", 1000, 0);
		Db.user(4091, "Bot Kay", 1000, 1);
		server.send("create pr8 {\"TOURAMENT_ID\":\"pr8\",\"GameType\":3,\"Price\":5,\"Verient\":1,\"VerientType\":0,\"Table\":2,\"GameMode\":1}");
		Console.Table table = server.table("pr8");
		PointGameTest.join(server, "pr8", 4001);
		JSONArray seated = table.next(message -> message.optInt("CURRENT_ACTIVE_USERS") == 2, 20).getJSONArray("ROOM_DATA");
		String bot = seated.getJSONObject(0).getString("PLAYER_ID").equals("4001") ? seated.getJSONObject(1).getString("PLAYER_ID")
				: seated.getJSONObject(0).getString("PLAYER_ID");
		assertEquals(1, Db.number("SELECT user_type FROM user WHERE id = ?", bot));

		// one group of the dealt hand, checked by the rules
		JSONArray dealt = table.next(tag("CARDS_INFO", "4001"), 60).getJSONArray("CARDS");
		ArrayList<Card> group = Console.cards(dealt, 3);
		JSONArray ids = Console.ids(group);
		table.say("4001", "GROUP_TYPE", "VALUE", ids, "GROUP_NUMBER", 2);
		JSONObject info = table.next(tag("GROUP_INFO", "4001"), 10);
		assertEquals(2, info.getInt("GROUP_NUMBER"));
		assertEquals(RummyRules.GroupValidation(group, null).getType(), info.getInt("VALUE"));

		// the player only draws and throws; the bot declares a valid hand on its own
		while (table.next(tag("TURN", "4001").or(tag("GAME_FINISH", "4001")), 240).getString("TAG").equals("TURN")) {
			table.drawAndThrow("4001");
		}
		table.say("4001", "FINAL_CARD_DONE");
		table.next(tag("RESULT", bot), 60);
		assertEquals("You lost the game.", table.next(tag("WINNER", "4001"), 30).getString("VALUE"));
		assertEquals(1000, Db.coin(4001), "practice is free");
	}
}
