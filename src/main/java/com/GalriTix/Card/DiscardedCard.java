package com.GalriTix.Card;

import org.json.JSONArray;

//for holding custom data
public class DiscardedCard {
	private Card card;
	private boolean Type;
	/**
	 * The card is kept as given, and getCard reads its index again on each call.
	 */
	public DiscardedCard(Card card, boolean type) {
		
		this.card=card;
		Type=type;
		
	}
	// [card index, 1 if Type is set else 0]
	public  JSONArray getCard() {
		
		
		JSONArray object = new JSONArray();
		
		
		object.put(card.getCardIndex());
		object.put(Type ? 1:0);
		return object;
	}
	

}
