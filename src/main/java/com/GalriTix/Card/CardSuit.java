package com.GalriTix.Card;

/**
 * Result of RummyRules.GroupValidation for one group of cards: whether it is valid, whether it is
 * a sequence, its type (1 invalid, 2 with joker help, 3 without it, 4 same-rank set) and its
 * points.
 */
public class CardSuit {
	private boolean valid;
	private boolean sequence;
	private int type;
	private int point;

	public boolean isValid() {
		return valid;
	}

	public void setValid(boolean valid) {
		this.valid = valid;
	}

	public boolean isSequence() {
		return sequence;
	}

	public void setSequence(boolean sequence) {
		this.sequence = sequence;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getPoint() {
		return point;
	}

	public void setPoint(int point) {
		this.point = point;
	}
}
