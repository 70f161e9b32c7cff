/*
 * Builds a table in this process instead of through the server: a host Room and Zone carry the
 * properties a create command sends, CustomRoom supplies the Game, and Player objects are seated
 * directly. The tests then call dropGame and finalScoreBoard themselves. The payout test also
 * reads coins back through Db and reads the table's log file.
 */
package com.GalriTix.Game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.GalriTix.Appwarp.CustomRoom;
import com.GalriTix.Appwarp.CustomZone;
import com.GalriTix.Db;
import com.shephertz.app42.server.domain.Room;
import com.shephertz.app42.server.domain.Zone;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

/** The rules a table applies when a player drops and when a point game pays out. */
class GameRulesTest {

	/** A table as the zone makes it for a created room, with players seated as on a join. */
	static Game table(String room, int variant, int variantType, int price, String... players) {
		// CustomRoom makes only the dated folder inside Log, so Log itself must exist first.
		new File("Log").mkdir();
		Zone zone = new Zone("test");
		// Map.of is immutable; the copy into a HashMap gives the Room a mutable property map.
		Room host = new Room(room, new HashMap<>(Map.of("TOURAMENT_ID", room, "GameType", 1, "Price", price, "Verient", variant,
				"VerientType", variantType, "Table", 6, "GameMode", 1)));
		Game game = new CustomRoom(host, zone, new CustomZone(zone)).getGameThread().getOpenBoard()[0];
		for (String player : players) {
			game.addUser(new Player(player, host, null, zone, null, game, 0, null));
		}
		return game;
	}

	static int dropPoints(Game game, String player, int dealState) {
		// Deal state 1 is before the player's first turn and 2 after a turn, as the messages below
		// say.
		game.getPlayer(player).setDealState(dealState);
		game.dropGame(game.getPlayer(player));
		return game.getPlayer(player).getPlayerScore().getPoint();
	}

	@Test
	void dropsCost20Then40And25Then50InPool201() {
		Game game = table("dr101", 3, 101, 10, "1", "2");
		assertEquals(20, dropPoints(game, "1", 1), "before the first turn");
		assertEquals(40, dropPoints(game, "2", 2), "after a turn");
		game = table("dr201", 3, 201, 10, "1", "2");
		assertEquals(25, dropPoints(game, "1", 1));
		assertEquals(50, dropPoints(game, "2", 2));
	}

	@Test
	void paysTheWinnerTheLosersPointsLessCommissionAndRefundsTheRest() throws IOException {
		for (int user = 9100; user <= 9102; user++) {
			Db.user(user, "Payee " + user, 1000, 0);
		}
		Db.update("INSERT INTO game (game_id) VALUES ('pay')");
		Game game = table("pay", 1, 0, 2, "9100", "9101", "9102");
		game.getMetaInfo().init(game.getPlayerArray());
		game.getPlayer("9100").setWinner(true);
		game.getPlayer("9101").getPlayerScore().setPoint(20);
		game.getPlayer("9102").getPlayerScore().setPoint(40);
		for (Player player : game.getPlayerArray()) {
			if (player != null) {
				// Seats left empty are null in the player array.
				player.setCardDeclare(true);
			}
		}
		game.finalScoreBoard();
		// the losers lose 40 and 80 of the 160 each put in; the winner gets 120 less 10% and his 160
		Db.await(() -> Db.coin(9101) == 1120 && Db.coin(9102) == 1080, 10);
		// Worked: 1000 plus the winner's own 160 plus 120 less 12 commission is 1268; the game's
		// wining_price 268 is 160 + 108, and its commission 12 is 10% of 120.
		assertEquals(1268, Db.coin(9100));
		assertEquals(268, Db.number("SELECT wining_price FROM game WHERE game_id = 'pay'"));
		assertEquals(12, Db.number("SELECT commission FROM game WHERE game_id = 'pay'"));
		// The table logs to Log/<today>/<room>.txt, here pay.txt.
		String log = Files.readString(Path.of("Log", LocalDate.now().toString(), "pay.txt"));
		assertFalse(log.contains("ResultSet closed"), "the commission is recorded without an error: " + log);
	}
}
