package com.GalriTix.Tournament;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.GalriTix.Appwarp.CustomRoom;
import com.GalriTix.Appwarp.CustomZone;
import com.GalriTix.Db;
import com.GalriTix.GameRules.RummyDataBase;
import com.shephertz.app42.server.domain.Room;
import com.shephertz.app42.server.domain.Zone;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

/** Refunds, ranks and prizes of a tournament, from its rows. */
class TournamentManagerTest {

	/** The manager of a tournament room with no league_match row, so it does not start. */
	static TournamentManager manager(String tournament) {
		new File("Log").mkdir();
		Zone zone = new Zone("test");
		Room room = new Room(tournament, new HashMap<>(Map.of("TOURAMENT_ID", tournament)));
		return new CustomRoom(room, zone, new CustomZone(zone)).getGameThread();
	}

	static void joined(String tournament, int player, int status) {
		Db.user(player, "Player " + player, 1000, 0);
		Db.update("INSERT INTO player_details (tournament_id, player_id, status, is_prime, join_fee) VALUES (?, ?, ?, 1, 10)",
				tournament, player, status);
	}

	static void position(String tournament, String table, int round, int player, int position) {
		Db.update("INSERT INTO tournament_table_details (table_id, tournament_id, round_number, player_id, player_position) VALUES (?, ?, ?, ?, ?)",
				table, tournament, round, player, position);
	}

	/** A payment to an account that is gone since it registered leaves the others' payments alone. */
	static void accountGone(int player) {
		Db.update("DELETE FROM user WHERE id = ?", player);
	}

	@Test
	void refundsEveryoneWhoRegisteredAndDidNotJoin() {
		joined("TR1", 9200, 1);
		accountGone(9200);
		joined("TR1", 9201, 1);
		joined("TR1", 9202, 1);
		joined("TR1", 9203, 3);
		manager("TR1").TransferRefund();
		assertEquals(1010, Db.coin(9201));
		assertEquals(1010, Db.coin(9202));
		assertEquals(1000, Db.coin(9203));
		assertEquals(3, Db.number("SELECT count(*) FROM player_details WHERE tournament_id = 'TR1' AND status = 6"));
	}

	/**
	 * Two tables of six meet in a final of two. Ranks follow the positions, latest level first,
	 * shared by equal positions; 12 players pay 3 places from 80% of their fees, split evenly over
	 * the levels those places are in, then by PrizeStructure.json and among equal ranks.
	 */
	@Test
	void ranksThePlayersAndSplitsThePrize() {
		Db.update("INSERT INTO tournament_list (tournament_id) VALUES ('TR2')");
		for (int player = 9301; player <= 9312; player++) {
			joined("TR2", player, 3);
			position("TR2", player % 2 == 1 ? "TR211" : "TR212", 1, player, (player - 9301) / 2 + 1);
		}
		position("TR2", "TR221", 2, 9301, 1);
		position("TR2", "TR221", 2, 9302, 2);
		for (String table : new String[] { "TR211", "TR212", "TR221" }) {
			Db.update("INSERT INTO tournament_table (table_id, tournament_id, round_id, status) VALUES (?, 'TR2', ?, 1)", table,
					table.charAt(3) - '0');
		}
		accountGone(9301);
		manager("TR2").ResultCalculator(RummyDataBase.getInstance());

		int[] ranks = { 1, 2, 3, 3, 4, 4, 5, 5, 6, 6, 7, 7 };
		for (int player = 9301; player <= 9312; player++) {
			assertEquals(ranks[player - 9301], Db.number("SELECT player_rank FROM player_details WHERE player_id = ?", player), "rank of " + player);
		}
		assertEquals(12, Db.number("SELECT count(DISTINCT tournament_position) FROM player_details WHERE tournament_id = 'TR2'"));
		// 96 in two halves of 48: the final's 60/40, and the 100 of third place shared by two
		double[] prizes = { 28.8, 19.2, 24, 24 };
		for (int player = 9301; player <= 9304; player++) {
			assertEquals(prizes[player - 9301], Db.number("SELECT player_prize FROM player_details WHERE player_id = ?", player));
		}
		for (int player = 9302; player <= 9304; player++) {
			assertEquals(1000 + (int) prizes[player - 9301], Db.coin(player), "paid to " + player);
		}
		assertEquals(0, Db.number("SELECT sum(player_prize) FROM player_details WHERE player_id > 9304 AND tournament_id = 'TR2'"));
		Db.await(() -> Db.number("SELECT status FROM tournament_list WHERE tournament_id = 'TR2'") == 4, 10);
	}

	/** Two tied first in a final of three share 60% of the 96; the second alone takes the 40%. */
	@Test
	void paysTheRankAfterATieItsWholeShare() {
		for (int player = 9401; player <= 9412; player++) {
			joined("TR3", player, 3);
			position("TR3", "TR311", 1, player, player - 9400);
		}
		position("TR3", "TR321", 2, 9401, 1);
		position("TR3", "TR321", 2, 9402, 1);
		position("TR3", "TR321", 2, 9403, 2);
		Db.update("INSERT INTO tournament_table (table_id, tournament_id, round_id, status) VALUES ('TR311', 'TR3', 1, 1), ('TR321', 'TR3', 2, 1)");
		manager("TR3").ResultCalculator(RummyDataBase.getInstance());

		double[] prizes = { 28.8, 28.8, 38.4 };
		for (int player = 9401; player <= 9403; player++) {
			assertEquals(prizes[player - 9401], Db.number("SELECT player_prize FROM player_details WHERE player_id = ?", player));
		}
	}
}
