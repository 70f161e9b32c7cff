/*
 * Runs the TestBot class through Console and checks what it prints once it exits or about 30 s
 * have passed.
 */
package com.GalriTix;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

/** The AI bot try-out, run as its README command does. */
class TestBotTest {

	@Test
	void dealsAnAiHandDrawsAndPrintsIt() throws Exception {
		try (Console bot = new Console("com.GalriTix.Game.TestBot")) {
			for (int i = 0; i < 300 && bot.isAlive(); i++) {
				TimeUnit.MILLISECONDS.sleep(100);
			}
			String output = bot.output();
			assertTrue(output.contains("Groups already paired card"), output);
			assertTrue(output.contains("New Card"), output);
			// (?s) lets .* cross line breaks, so the check applies only to the very end of the
			// output, which must close with a line such as -- 57 (13) and optional whitespace.
			assertTrue(output.matches("(?s).*-- \\d+ \\(13\\)\\s*$"), "the hand ends with 13 cards and its points: " + output);
		}
	}
}
