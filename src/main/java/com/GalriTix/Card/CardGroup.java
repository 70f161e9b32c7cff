/*
 * Ordered list of cards plus an integer rules status, default 0, that can be turned into a JSON
 * array of card indices.
 */
package com.GalriTix.Card;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class CardGroup {
	private int rulesStatus = 0;
	private List<Card> cardList;

	public CardGroup() {
		this.cardList = new ArrayList<Card>();

	}

	public List<Card> getCardList() {
		return cardList;
	}

	/**
	 * Stores the given list itself, so later changes through the caller's reference show here.
	 */
	public void setCardList(List<Card> cardList) {
		this.cardList = cardList;
	}

	public int getRulesStatus() {
		return rulesStatus;
	}

	public void setRulesStatus(int rulesStatus) {
		this.rulesStatus = rulesStatus;
	}
	
	public JSONArray getCardJSONArray() {
		JSONArray cardJsonArray = new JSONArray();
		// Keeps list order: cards with indices 3 and 7 give [3,7]; an empty group gives [].
		for (int i = 0; i < cardList.size(); i++) {
			cardJsonArray.put(cardList.get(i).getCardIndex());
		}
		
		return cardJsonArray;
		
	}

	@Override
	public String toString() {
		String cardInfo;
		// Only the first three cards are printed.
		if (!cardList.isEmpty()) {
			// `Card` has no `toString` of its own, so each entry prints in `Object`'s default
			// form.
			cardInfo = cardList.get(0).toString();
			for (int i = 1; i < Math.min(3, cardList.size()); i++) {
				cardInfo += " \n" + cardList.get(i).toString();
			}

		} else {
			cardInfo = "null";
		}
		return cardInfo;
	}

}
