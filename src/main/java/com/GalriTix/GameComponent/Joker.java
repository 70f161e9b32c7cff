/*
 * Holds a game ID and a shown flag; CardName stays null after construction.
 */
package com.GalriTix.GameComponent;

public class Joker {
	String CardName;
	String GameID;
	boolean isShown ;
	
	public Joker(String gameID, boolean isShown) {
		super();
		GameID = gameID;
		this.isShown = isShown;
	}

	

}
