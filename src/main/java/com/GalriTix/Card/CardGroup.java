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

	public void setCardList(List<Card> cardList) {
		this.cardList = cardList;
	}

	public int getRulesStatus() {
		return rulesStatus;
	}

	public void setRulesStatus(int rulesStatus) {
		this.rulesStatus = rulesStatus;
	}
	
	/**
	 * Only the card indexes are written, in list order.
	 */
	public JSONArray getCardJSONArray() {
		JSONArray cardJsonArray = new JSONArray();
		for (int i = 0; i < cardList.size(); i++) {
			cardJsonArray.put(cardList.get(i).getCardIndex());
		}
		
		return cardJsonArray;
		
	}

	@Override
	public String toString() {
		String cardInfo;
		// A group that is not empty needs at least three cards, or get throws. Only the first
		// three are printed.
		if (!cardList.isEmpty()) {
			cardInfo = cardList.get(0).toString() + " \n" + cardList.get(1).toString() + " \n"
					+ cardList.get(2).toString();

		} else {
			cardInfo = "null";
		}
		return cardInfo;
	}

}
