package com.GalriTix.GameRules;

import static com.GalriTix.GameRules.RummyRulesTest.CLUBS;
import static com.GalriTix.GameRules.RummyRulesTest.HEARTS;
import static com.GalriTix.GameRules.RummyRulesTest.SPADES;
import static com.GalriTix.GameRules.RummyRulesTest.card;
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
	static final int DIAMONDS = 1;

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
		bot.getPureGroup().add(new AIGroup(false, new ArrayList<>(List.of(card(13, CLUBS), card(12, DIAMONDS), card(9, SPADES)))));
		bot.getUseLessCard().addAll(List.of(card(13, SPADES), card(12, HEARTS), card(11, DIAMONDS)));
		assertTimeoutPreemptively(Duration.ofSeconds(10), bot::reduceScore);
		assertEquals(6, bot.totalCard());
	}

	/** The final hand of a bot keeps the joker that a set holding its safe card gives up. */
	@Test
	void keepsTheJokerOfASetInTheFinalHand() {
		AIPlayer bot = new AIPlayer(new Operator(null), 2, null);
		AIGroup set = new AIGroup(true, new ArrayList<>(List.of(card(8, SPADES), card(8, HEARTS), card(8, DIAMONDS))));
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
		bot.setCardSet(new ArrayList<>(List.of(card(9, HEARTS).getCardIndex(), card(8, HEARTS).getCardIndex(), card(7, HEARTS).getCardIndex())));
		Card six = card(6, HEARTS);
		assertEquals(six, bot.addCard(six));
		assertEquals(List.of(List.of(9, 8, 7)), ranks(bot.getThreeCardGroup()));

		Card joker = new Card(-5, 0, 0, 201);
		joker.setJoker(true);
		assertEquals(joker, bot.addCard(joker));
		assertEquals(List.of(List.of(9, 8, 7)), ranks(bot.getThreeCardGroup()));
	}

	static List<List<Integer>> ranks(List<ArrayList<Card>> groups) {
		return groups.stream().map(group -> group.stream().map(Card::getCardRank).toList()).toList();
	}
}
