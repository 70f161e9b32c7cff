/*
 * Makes Card objects straight from rank and suit, judges them with RummyRules.GroupValidation, and
 * scores a set of judged groups through Player.groupValidation on a bare Player. The expected
 * points count 2 to 10 at face value, jack, queen, king and ace at 10, and a joker at 0.
 */
package com.GalriTix.GameRules;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.GalriTix.Card.Card;
import com.GalriTix.Card.CardSuit;
import com.GalriTix.Game.Player;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/** How a group of cards is judged, and how a declared hand is scored from its groups. */
class RummyRulesTest {
	/**
	 * Diamonds, suit 1, is declared in BotRulesTest.
	 */
	static final int CLUBS = 0, HEARTS = 2, SPADES = 3;
	/**
	 * Static and shared by all tests, so every card made gets an id of its own.
	 */
	static int id = 1;

	static Card card(int rank, int suit) {
		// The index (3 - suit) * 13 + rank - 1 spans 0 to 51: the 5 of spades gets 4, the ace of
		// clubs 39.
		return new Card((3 - suit) * 13 + rank - 1, rank, suit, id++);
	}

	static Card joker(int rank, int suit) {
		Card joker = card(rank, suit);
		joker.setJoker(true);
		return joker;
	}

	static CardSuit judge(Card... cards) {
		return RummyRules.GroupValidation(new ArrayList<>(List.of(cards)), null);
	}

	static void assertGroup(CardSuit group, boolean valid, boolean sequence, int type, int points) {
		assertEquals(valid, group.isValid(), "valid");
		assertEquals(sequence, group.isSequence(), "sequence");
		assertEquals(type, group.getType(), "type");
		assertEquals(points, group.getPoint(), "points");
	}

	@Test
	void judgesSequencesSetsAndInvalidGroups() {
		assertGroup(judge(card(5, SPADES), card(6, SPADES), card(7, SPADES)), true, true, 3, 18);
		assertGroup(judge(card(5, SPADES), joker(2, CLUBS), card(7, SPADES)), true, true, 2, 12);
		assertGroup(judge(card(8, SPADES), card(8, HEARTS), card(8, CLUBS)), true, false, 4, 24);
		// Two eights of spades make the set invalid, yet its 24 points are still counted.
		assertGroup(judge(card(8, SPADES), card(8, SPADES), card(8, HEARTS)), false, false, 1, 24);
		assertGroup(judge(card(2, SPADES), card(9, HEARTS), card(13, CLUBS)), false, false, 1, 21);
		// Both jokers stand in around the jack, so only the jack's 10 counts.
		assertGroup(judge(joker(4, CLUBS), joker(9, HEARTS), card(11, SPADES)), true, true, 2, 10);
	}

	@Test
	void needsThreeCards() {
		assertGroup(judge(card(5, SPADES), card(6, SPADES)), false, false, 1, 11);
		assertGroup(judge(), false, false, 1, 0);
	}

	@Test
	void takesTheAceHighOrLowButNotRoundTheCorner() {
		Card ace = card(1, SPADES);
		assertGroup(judge(card(12, SPADES), card(13, SPADES), ace), true, true, 3, 30);
		assertEquals(1, ace.getCardRank(), "the ace is a one again afterwards");
		assertGroup(judge(card(1, HEARTS), card(2, HEARTS), card(3, HEARTS)), true, true, 3, 15);
		// King, ace, two turns the corner and is invalid, scoring 10 + 10 + 2 = 22.
		assertGroup(judge(card(13, HEARTS), card(1, HEARTS), card(2, HEARTS)), false, false, 1, 22);
	}

	@Test
	void capsThePointsOfAGroupAt80() {
		Card[] faces = new Card[9];
		for (int i = 0; i < faces.length; i++) {
			// Ranks cycle jack, queen, king and suits cycle 0 to 3: nine face cards make 90,
			// capped at 80.
			faces[i] = card(11 + i % 3, i % 4);
		}
		assertEquals(80, judge(faces).getPoint());
	}

	/** A hand's points count its groups unless a pure sequence and a second sequence cover them. */
	@Test
	void scoresADeclaredHandByItsSequences() {
		CardSuit pure = judge(card(5, SPADES), card(6, SPADES), card(7, SPADES));
		CardSuit withJoker = judge(card(9, HEARTS), joker(4, CLUBS), card(11, HEARTS));
		CardSuit set = judge(card(8, SPADES), card(8, HEARTS), card(8, CLUBS));
		CardSuit invalid = judge(card(2, SPADES), card(9, HEARTS), card(13, CLUBS));
		assertEquals(0, points(pure, withJoker, set));
		// Adding the invalid group adds only its 2 + 9 + 10 = 21.
		assertEquals(21, points(pure, withJoker, set, invalid));
		assertEquals(24 + 21, points(pure, set, invalid), "one pure sequence alone leaves the set counted");
		assertEquals(19 + 24, points(withJoker, set), "without a pure sequence everything counts");
		// Four invalid groups of 21 make 84, capped at 80.
		assertEquals(80, points(invalid, invalid, invalid, invalid));
	}

	static int points(CardSuit... groups) {
		Player player = new Player("1", null, null, null, null);
		player.groupValidation(new ArrayList<>(List.of(groups)));
		return player.getPlayerScore().getPoint();
	}
}
