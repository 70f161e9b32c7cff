/*
 * Plain holder for one playing card: index, rank, suit, an alternate rank for high aces, a joker
 * flag and a separate ID.
 */
package com.GalriTix.Card;

public class Card {
	public static final int NONE = 0, CLOSE = 1, OPEN = 2; // 0 for none
	private int cardIndex;
	private int cardRank;
	private int cardSuit;
	private int cardRank_Alternate;
	private boolean isJoker = false;
	/**
	 * Filled from the constructor's `index` argument, kept apart from `cardIndex`.
	 */
	private int ID;

	/**
	 * Leaves every number at 0, including the alternate rank, which is only derived in the other
	 * constructor.
	 */
	public Card() {
	}

	/**
	 * Example: rank 1 gives alternate rank 14; rank 5 gives alternate rank 5.
	 */
	public Card(int cardIndex, int cardRank, int cardSuit, int index) {
		this.cardIndex = cardIndex;
		this.cardRank = cardRank;
		this.cardSuit = cardSuit;
		isJoker = false;
		setID(index);

		// an ace (rank 1) can also rank high as 14
		cardRank_Alternate = cardRank;
		if (cardRank == 1) {
			cardRank_Alternate = 14;

		}

	}

	public int getCardIndex() {
		return cardIndex;
	}

	public void setCardIndex(int cardIndex) {
		this.cardIndex = cardIndex;
	}

	public int getCardRank() {
		return cardRank;
	}

	/**
	 * Does not update the alternate rank, which must be set on its own.
	 */
	public void setCardRank(int cardRank) {
		this.cardRank = cardRank;
	}

	public int getCardSuit() {
		return cardSuit;
	}

	public void setCardSuit(int cardSuit) {
		this.cardSuit = cardSuit;
	}

	public boolean isJoker() {
		return isJoker;
	}

	public void setJoker(boolean isJoker) {
		this.isJoker = isJoker;
	}

	public int getCardRank_Alternate() {
		return cardRank_Alternate;
	}

	public void setCardRank_Alternate(int cardRank_Alternate) {
		this.cardRank_Alternate = cardRank_Alternate;
	}

	public int getID() {
		return ID;
	}

	public void setID(int iD) {
		ID = iD;
	}

}
