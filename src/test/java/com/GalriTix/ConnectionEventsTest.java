/*
 * Drives a server process through Console with the host's console commands (pause, resume,
 * disconnect, delete, join) and checks what the zone broadcasts or prints in reply. Each test
 * seats fresh users made by Db and creates its tables with PointGameTest.table. It then waits on
 * broadcasts in order, so each step expects the one before it to have happened.
 */
package com.GalriTix;

import static com.GalriTix.Console.tag;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.RegisterExtension;

/** What the host tells the zone about users and rooms, through the server. */
class ConnectionEventsTest {
	@RegisterExtension
	static Console server = Console.server();

	@Test
	void resumesPausesAndRemovesAPlayerInAGame() {
		Db.user(7201, "Quin", 1000, 0);
		Db.user(7202, "Ray", 1000, 0);
		server.send(PointGameTest.table("ce12", 1, 0, 2, 1));
		Console.Table table = server.table("ce12");
		PointGameTest.join(server, "ce12", 7201);
		PointGameTest.join(server, "ce12", 7202);
		table.next(tag("CARDS_INFO", "7201"), 60);
		server.send("pause 7201");
		// Waiting for the pause line makes the resume below reach the server only after the pause
		// was handled.
		server.awaitLine("User Pause 7201", 10);
		server.send("resume 7201");
		table.next(tag("ROOM_INFO").and(m -> m.getString("PLAYER_NAME").equals("7201")), 10);
		table.next(tag("JOKER_CARD"), 10);
		server.send("disconnect 7202");
		table.next(tag("REMOVE_PLAYER", "7202"), 10);
		// With one of two players removed, the remaining one gets the round's result.
		table.next(tag("RESULT", "7201"), 60);
	}

	@Test
	void deletesARoomAndATableLeftEmpty() {
		Db.user(7211, "Sol", 1000, 0);
		Db.user(7214, "Tim", 1000, 0);
		server.send(PointGameTest.table("ce13", 1, 0, 2, 1));
		PointGameTest.join(server, "ce13", 7211);
		server.table("ce13").next(tag("ROOM_INFO"), 10);
		server.send("delete 7211 ce13");
		server.awaitLine("handleDeleteRoomRequest ce13", 10);
		server.send("join 7212 ce13");
		// A fresh user's join to the deleted room is expected to fail, which shows the room is
		// gone.
		server.awaitLine("Command failed: join 7212 ce13", 10);

		server.send(PointGameTest.table("ce13b", 1, 0, 2, 1));
		Console.Table table = server.table("ce13b");
		PointGameTest.join(server, "ce13b", 7211);
		table.next(tag("ROOM_INFO"), 10);
		table.say("7211", "LEAVE_ROOM");
		// A player who leaves on his own gets LEAVE_TABLE with an empty VALUE, unlike the refusal
		// text a join short of coins gets.
		assertEquals("", table.next(tag("LEAVE_TABLE", "7211"), 10).getString("VALUE"));
		server.send("join 7213 ce13b");
		server.awaitLine("Command failed: join 7213 ce13b", 10);

		// deleting a room one has not joined leaves the zone the table one sits at
		server.send(PointGameTest.table("ce13c", 1, 0, 2, 1));
		PointGameTest.join(server, "ce13c", 7214);
		server.table("ce13c").next(tag("ROOM_INFO"), 10);
		server.send(PointGameTest.table("ce13d", 1, 0, 2, 1));
		server.send("delete 7214 ce13d");
		server.send("disconnect 7214");
		server.table("ce13c").next(tag("REMOVE_PLAYER", "7214"), 10);
	}
}
