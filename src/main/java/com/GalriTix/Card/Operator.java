/*
 * Holds the card state for one table: two 52-card decks, each with one printed joker, spread
 * across three lists. These are a draw pile (closeDeck), a discard pile (openDeck) and the cards
 * out in players' hands (cardIndexSelected). cardList keeps every card for lookups and reshuffles.
 * Most draws and discards use the end of a list as its top; getCards deals from the front instead.
 * Most moves end with cardDetails, which writes pile sizes to the game's log when a game is
 * attached.
 */
package com.GalriTix.Card;

import com.GalriTix.Game.Game;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Operator {

	/**
	 * Every card made for this table, never emptied, so resetCards and the lookups by index, ID or
	 * rank all search it.
	 */
	private List<Card> cardList;
	/**
	 * Cards currently held by players: the draw methods add to it and the discard and return
	 * methods take from it.
	 */
	private List<Card> cardIndexSelected;
	private List<Card> closeDeck;
	private List<Card> openDeck;

	Game gameThread;

	public List<Card> getCloseDeck() {
		return closeDeck;
	}

	public void setCloseDeck(List<Card> closeDeck) {
		this.closeDeck = closeDeck;
	}

	public List<Card> getOpenDeck() {
		return openDeck;
	}

	public void setOpenDeck(List<Card> openDeck) {
		this.openDeck = openDeck;
	}

	/**
	 * Each deck built by createCards adds 53 cards, so 2 gives 106.
	 */
	private int Number_of_Deak = 2;

	public Operator(Game gameThread) {

		cardList = new ArrayList<Card>();
		cardIndexSelected = new ArrayList<Card>();
		closeDeck = new ArrayList<Card>();
		openDeck = new ArrayList<Card>();
		this.gameThread = gameThread;
		createCards();
	}

	private void createCards() {

		/*
		 * For each card index 0..51: rank = (index % 13) + 1 (A = 1 ... K = 13),
		 * suit = 3 - (index / 13).
		 */
		int count = 0;
		// IDs run on across both decks and so are unique. The first deck gets 1 to 52 and its
		// joker 53; the second deck starts at 54 and its joker gets 106. Card indexes, unlike IDs,
		// repeat in each deck.
		int idcounter = 1;
		while (count < Number_of_Deak) {

			for (int i = 0; i < 52; i++) {
				// Creating all 52 card
				Card card = new Card(i, (i % 13) + 1, 3 - (i / 13), idcounter);
				cardList.add(card);
				idcounter++;
			}

			// Adding One extra Joker
			Card card = new Card(-5, 0, 0, idcounter);
			card.setJoker(true);
			cardList.add(card);
			count++;
			idcounter++;
		}

		// The shuffled order becomes the draw order, and cardList itself stays shuffled, which
		// decides which duplicate the first-match lookups return.
		shuffleArray(cardList);
		for (int i = 0; i < cardList.size(); i++) {
			closeDeck.add(cardList.get(i));
		}
	}

	public void resetCards() {

		closeDeck.clear();
		this.cardIndexSelected.clear();
		this.openDeck.clear();
		System.out.println("Total Card in CardList " + cardList.size());
		// After the three piles are emptied, every card goes back into a freshly ordered draw
		// pile.
		shuffleArray(cardList);
		for (int i = 0; i < cardList.size(); i++) {
			closeDeck.add(cardList.get(i));
		}

	}

	/**
	 * Moves cards from the front of the draw pile into the hand list; if the pile runs out, the
	 * returned list is shorter than numberOfCard instead of failing.
	 */
	public ArrayList<Card> getCards(int numberOfCard) {

		ArrayList<Card> cardSet = new ArrayList<Card>();
		for (int i = 0; i < numberOfCard; i++) {
			if (closeDeck.size() > 0) {
				cardSet.add(closeDeck.get(0));

				cardIndexSelected.add(closeDeck.get(0));
				closeDeck.remove(0);
			}

		}
		this.cardDetails();
		return cardSet;
	}

	/**
	 * Lists the discard pile, bottom to top, as card indexes under TAG CARD_HISTORY; a JSON error
	 * gives an empty string.
	 */
	public String getAllDealCards() {

		try {

			JSONArray cardJsonArray = new JSONArray();
			for (int i = 0; i < openDeck.size(); i++) {
				cardJsonArray.put(openDeck.get(i).getCardIndex());
			}
			JSONObject object = new JSONObject();
			object.put("TAG", "CARD_HISTORY");
			object.put("CARDS", cardJsonArray);
			return object.toString();

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return "";
	}

	/**
	 * Takes a random card from anywhere in the draw pile as the wild-card indicator, then resets
	 * the joker flag on every card. Cards of the indicator's rank become jokers, and printed
	 * jokers stay jokers. If the indicator is itself a printed joker, aces become wild. Example:
	 * drawing a 7 flags all eight 7s plus both printed jokers. The draw pile must not be empty,
	 * since nextInt(0) throws.
	 */
	public Card getJokerCard() {
		SecureRandom rnd = new SecureRandom();
		int index = rnd.nextInt(closeDeck.size());

		Card c = closeDeck.get(index);

		for (int i = 0; i < cardList.size(); i++) {
			// Clearing before testing means no flag from an earlier indicator survives.
			cardList.get(i).setJoker(false);
			if (c.getCardRank() == 0) {

				if (cardList.get(i).getCardRank() == 1) {
					cardList.get(i).setJoker(true);
				}

			} else if (c.getCardRank() == cardList.get(i).getCardRank()) {
				cardList.get(i).setJoker(true);
			}
			if (cardList.get(i).getCardRank() == 0) {
				cardList.get(i).setJoker(true);
			}

		}

		closeDeck.remove(index);

		return c;

	}

	/**
	 * Turns the top of the draw pile face up onto the discard pile; null when the draw pile is
	 * empty.
	 */
	public Card getOpenCard() {

		if (closeDeck.size() > 0) {
			Card c = closeDeck.get(closeDeck.size() - 1);
			openDeck.add(c);
			closeDeck.remove(closeDeck.size() - 1);
			this.cardDetails();
			return c;
		}
		return null;

	}

	/**
	 * Searches only cards in hands and matches by card index, so with two decks the first matching
	 * copy in hand order is returned.
	 */
	public Card getCardFromSelectedCard(int index) {
		this.cardDetails();
		for (int i = 0; i < cardIndexSelected.size(); i++) {
			Card c = cardIndexSelected.get(i);
			if (c.getCardIndex() == index) {
				return c;
			}
		}
		return null;
	}

	/**
	 * Rank and suit occur once per deck, so this returns whichever copy comes first in cardList's
	 * shuffled order.
	 */
	public Card getCardByRank(int rank, int suit) {
		for (int i = 0; i < cardList.size(); i++) {
			Card c = cardList.get(i);
			if (c.getCardRank() == rank && c.getCardSuit() == suit) {
				return c;
			}
		}
		return null;
	}

	public void cardDetails() {
		// TestBot runs an operator without a game, so there is no room log to write to.
		if (gameThread == null) {
			return;
		}
		gameThread.getGameAdaptor().writeLog("Close Deck " + showCards(closeDeck));
		gameThread.getGameAdaptor().writeLog("Open Deck " + showCards(openDeck));
		gameThread.getGameAdaptor().writeLog("In Hand " + showCards(cardIndexSelected));
		gameThread.getGameAdaptor().writeLog("In Hand Total " + cardIndexSelected.size());
	}

	/**
	 * Reports only the count, not the cards.
	 */
	public String showCards(List<Card> cards) {

		return "" + cards.size();
	}

	/**
	 * Matching by unique ID moves exactly the given copy; a card not in any hand is ignored.
	 */
	public void addCardToOpenDeal(Card card) {

		for (int i = 0; i < cardIndexSelected.size(); i++) {
			Card c = cardIndexSelected.get(i);
			if (c.getID() == card.getID()) {

				openDeck.add(c);
				cardIndexSelected.remove(c);
				break;
			}
		}
		this.cardDetails();
	}

	/**
	 * Matches by card index, so the lowest matching copy in the discard pile goes back to the
	 * hand.
	 */
	public void removeCardFromOpenDeal(int index) {

		for (int i = 0; i < openDeck.size(); i++) {
			Card c = openDeck.get(i);
			if (c.getCardIndex() == index) {

				cardIndexSelected.add(c);
				openDeck.remove(i);
				break;
			}
		}
		this.cardDetails();
	}

	public Card getCardByIndex(int index) {
		for (int i = 0; i < cardList.size(); i++) {
			Card c = cardList.get(i);
			if (c.getCardIndex() == index) {
				return c;
			}
		}
		return null;
	}

	public Card getCardByID(int index) {
		for (int i = 0; i < cardList.size(); i++) {
			Card c = cardList.get(i);
			if (c.getID() == index) {
				return c;
			}
		}
		return null;
	}

	/**
	 * Peeks at the draw pile's top without taking it. If the pile is empty, every discard except
	 * the top one moves over first, in its existing order and unshuffled. Example: discards A,B,C
	 * give a draw pile A,B, leave C face up and return B.
	 */
	public Card checkCardFromCloseDeck() {
		if (closeDeck.size() > 0) {
			return closeDeck.get(closeDeck.size() - 1);
		} else {// move cards from open deck to close deck

			for (int i = 0; i < openDeck.size() - 1; i++) {
				closeDeck.add(openDeck.get(i));
			}
		}

		// Removing from the front size times leaves only the former top discard.
		int size = openDeck.size() - 1;
		for (int i = 0; i < size; i++) {
			openDeck.remove(0);
		}
		return closeDeck.get(closeDeck.size() - 1);
	}

	public Card getCardFromCloseDeck() {

		if (closeDeck.size() > 0) {
			Card c = closeDeck.get(closeDeck.size() - 1);
			cardIndexSelected.add(c);
			closeDeck.remove(closeDeck.size() - 1);

			this.cardDetails();
			return c;

		} else {// move cards from open deck to close deck
			System.out.println("Close deck finish" + showCards(closeDeck));
			closeDeck.clear();

			// shufle all cards except last one ( 1 card) from open deal deck,
			Card c = openDeck.get(openDeck.size() - 1);
			// The top discard stays face up; the rest are shuffled into a new draw pile. Example:
			// discards A,B,C,D become a shuffled pile of A,B,C with D still showing, and one of
			// them is then drawn.
			openDeck.remove(openDeck.size() - 1);
			for (Card c1 : openDeck) {
				closeDeck.add(c1);
			}
			shuffleArray(closeDeck);
			System.out.println("New Close deck" + showCards(closeDeck));
			openDeck.clear();
			openDeck.add(c);
			System.out.println("New Open deck" + showCards(openDeck));
			c = closeDeck.get(closeDeck.size() - 1);
			cardIndexSelected.add(c);
			closeDeck.remove(closeDeck.size() - 1);
			this.cardDetails();
			return c;

		}

	}

	/**
	 * Peeks without removing; position 0 is never chosen, since the result is one plus a value
	 * below size - 1.
	 */
	public Card getCardFromCloseDeckRandom() {
		if (closeDeck.size() > 0) {
			SecureRandom rnd = new SecureRandom();
			return closeDeck.get(rnd.nextInt(closeDeck.size() - 1) + 1);
		}
		return null;

	}

	/**
	 * Pulls a specific card, by ID, from anywhere in the draw pile into the hand; null if it is
	 * not there.
	 */
	public Card removeCardFromDeck(int index) {

		for (int i = 0; i < closeDeck.size(); i++) {
			Card c = closeDeck.get(i);
			if (c.getID() == index) {
				cardIndexSelected.add(c);
				closeDeck.remove(i);
				return c;
			}
		}

		return null;
	}

	/*
	 * Open Deck Related Method here
	 */

	public Card getTopCardFromOpenDeck() {
		if (openDeck.size() > 0) {
			return openDeck.get(openDeck.size() - 1);
		}
		return null;
	}

	public Card checkCardFromOpenDeck() {
		if (openDeck.size() > 0) {
			return openDeck.get(openDeck.size() - 1);
		}
		return null;
	}

	/**
	 * Picks up the top discard into the hand; null when there is none.
	 */
	public Card getCardFromOpenDeck() {
		if (openDeck.size() > 0) {

			Card c = openDeck.get(openDeck.size() - 1);
			cardIndexSelected.add(c);
			openDeck.remove(openDeck.size() - 1);
			this.cardDetails();
			return c;

		}
		return null;
	}

	/**
	 * The returned card lands on top of the draw pile, so it is the next card getCardFromCloseDeck
	 * or getOpenCard takes.
	 */
	public void returnDealCard(int card) {

		for (int i = 0; i < cardIndexSelected.size(); i++) {
			Card c = cardIndexSelected.get(i);
			if (c.getCardIndex() == (card)) {

				closeDeck.add(c);
				cardIndexSelected.remove(i);
				break;
			}
		}
		this.cardDetails();
	}

	/**
	 * Moves a held card, matched by index, onto the discard pile, then reshuffles the draw pile.
	 */
	public void returnCardtoCloseDeck(int card) {

		for (int i = 0; i < cardIndexSelected.size(); i++) {
			Card c = cardIndexSelected.get(i);
			if (c.getCardIndex() == (card)) {
				openDeck.add(c);
				cardIndexSelected.remove(i);
				break;
			}
		}
		this.cardDetails();
		shuffleArray(closeDeck);
	}

	/**
	 * Fisher–Yates shuffle in place with SecureRandom: each position from the end swaps with a
	 * random position at or below it.
	 */
	static void shuffleArray(List<Card> ar) {
		SecureRandom rnd = new SecureRandom();
		for (int i = ar.size() - 1; i > 0; i--) {
			int index = rnd.nextInt(i + 1);
			// Simple swap
			Card temp = ar.get(index);
			ar.set(index, ar.get(i));
			ar.set(i, temp);
		}
	}

	/**
	 * Same shuffle for CardSuit lists; List<Card> arguments resolve to the overload above.
	 */
	public static void shuffleArray(ArrayList<CardSuit> ar) {
		SecureRandom rnd = new SecureRandom();
		for (int i = ar.size() - 1; i > 0; i--) {
			int index = rnd.nextInt(i + 1);
			// Simple swap
			CardSuit temp = ar.get(index);
			ar.set(index, ar.get(i));
			ar.set(i, temp);
		}
	}
}
