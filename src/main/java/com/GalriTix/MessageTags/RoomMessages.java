/*
 * Fixed readable texts for room events: the first three are whole sentences, and the rest are
 * sentence endings that read after a player's name.
 */
package com.GalriTix.MessageTags;

public class RoomMessages {
	public static final String START_NEW_GAME="Starting a new game.";
	public static final String COLLECTING_BOOT_AMOUNT="Collecting boot amount.";
	public static final String DISTRIBUTING_CARD_TO_PLAYER="Distributing cards to users.";
	public static final String BETTING_CAHNCE=" is currently betting.";
	public static final String PLAYER_LEFT_ROOM="has left the room.";
	public static final String PLAYER_ASKED_FOR_SHOW=" has asked for show";
	public static final String PLAYER_WON_THE_GAME=" has won this round.";
}
