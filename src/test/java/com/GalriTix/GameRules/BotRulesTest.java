package com.GalriTix.GameRules;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

import com.GalriTix.Card.Card;
import com.GalriTix.Card.Operator;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/** How the bots are dealt their hands, and what they throw when they draw. */
class BotRulesTest {
	static final int HEARTS = 2;

	@Test
	void dealsABotThirteenCardsWhenNoGroupOfFourCanForm() {
		Operator operator = new Operator(null);
		// no run of four is left: 4, 8 and 12 are out
		operator.getCloseDeck().removeIf(card -> card.getCardRank() % 4 == 0 || card.isJoker());
		AIPlayer bot = new AIPlayer(operator, 2, null);
		bot.setCardSet();
		assertEquals(13, bot.totalCard());
	}

	@Test
	void stopsReducingAHandThatNoGroupCanImprove() {
		AIPlayer bot = new AIPlayer(new Operator(null), 2, null);
		bot.getPureGroup().add(new AIGroup(false, cards(13, 0, 12, 1, 9, 3)));
		bot.getUseLessCard().addAll(cards(13, 3, 12, 2, 11, 1));
		assertTimeoutPreemptively(Duration.ofSeconds(10), bot::reduceScore);
		assertEquals(6, bot.totalCard());
	}

	/** The final hand of a bot keeps the joker that a set holding its safe card gives up. */
	@Test
	void keepsTheJokerOfASetInTheFinalHand() {
		AIPlayer bot = new AIPlayer(new Operator(null), 2, null);
		AIGroup set = new AIGroup(true, cards(8, 3, 8, 2, 8, 1));
		set.makeInvalid();
		set.makeSequnceGroup();
		Card joker = new Card(-5, 0, 0, 202);
		joker.setJoker(true);
		set.addCard(joker);
		bot.getPureGroup().add(set);
		bot.MakeFinalDeal();
		assertEquals(4, bot.totalCard());
	}

	/** A practice bot holding only a run throws the card it draws, and plans from its hand. */
	@Test
	void throwsTheDrawWhenEveryCardIsInARun() {
		Operator operator = new Operator(null);
		AIRules bot = new AIRules(operator);
		bot.setCardSet(new ArrayList<>(List.of(index(9), index(8), index(7))));
		Card six = new Card(index(6), 6, HEARTS, 200);
		assertEquals(six, bot.addCard(six));
		assertEquals(List.of(List.of(9, 8, 7)), ranks(bot.getThreeCardGroup()));

		Card joker = new Card(-5, 0, 0, 201);
		joker.setJoker(true);
		assertEquals(joker, bot.addCard(joker));
		assertEquals(List.of(List.of(9, 8, 7)), ranks(bot.getThreeCardGroup()));
	}

	/** The hearts of these ranks, by the game's card index. */
	static int index(int rank) {
		return (3 - HEARTS) * 13 + rank - 1;
	}

	/** Cards from rank and suit pairs. */
	static ArrayList<Card> cards(int... ranksAndSuits) {
		ArrayList<Card> cards = new ArrayList<>();
		for (int i = 0; i < ranksAndSuits.length; i += 2) {
			cards.add(new Card((3 - ranksAndSuits[i + 1]) * 13 + ranksAndSuits[i] - 1, ranksAndSuits[i], ranksAndSuits[i + 1], 100 + i));
		}
		return cards;
	}

	static List<List<Integer>> ranks(List<ArrayList<Card>> groups) {
		return groups.stream().map(group -> group.stream().map(Card::getCardRank).toList()).toList();
	}
}
