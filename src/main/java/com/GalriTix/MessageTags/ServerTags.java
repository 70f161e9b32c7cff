/*
 * String tags for the messages the server sends, covering room setup, turn-by-turn game events,
 * card and score data keys, and the split and rejoin flow. Every value equals its constant name
 * except WINNER_PLAYER, which holds WINNER.
 */
package com.GalriTix.MessageTags;

public class ServerTags {
//	Start Game Room Event Tags
	public static final String ROOM_INFO="ROOM_INFO";
	public static final String COLLECT_BOOT_AMOUNT="COLLECT_BOOT_AMOUNT";
	public static final String CARDS_INFO = "CARDS_INFO";
	public static final String TURN = "TURN";
	public static final String DEALER = "DEALER";

//	Running game event tags
	public static final String PLAYER_RESPONDED="PLAYER_RESPONDED";
	/**
	 * Receivers see the text WINNER, not the constant's name.
	 */
	public static final String WINNER_PLAYER="WINNER";
	public static final String LOSS_GAME="LOSS_GAME";
	/**
	 * Same name as the RoomMessages sentence, but this one holds a tag rather than display text.
	 */
	public static final String START_NEW_GAME = "START_NEW_GAME";
	public static final String PLAYER_STATUS_CHANGE = "PLAYER_STATUS_CHANGE";
	public static final String YOUR_NEW_CARD="YOUR_NEW_CARD";
	public static final String YOUR_DEAL_CARD="YOUR_DEAL_CARD";
	public static final String CONNECTION = "CONNECTION";
	public static final String LEAVE_EXTRA_CARD = "LEAVE_EXTRA_CARD";
	
	
	
	public static final String DECK = "DECK";
	public static final String OPEN = "OPEN";
	public static final String PACK_PLAYER = "PACK_PLAYER";
	public static final String REMOVE_PLAYER = "REMOVE_PLAYER";
	public static final String RESULT_MESSAGE = "RESULT_MESSAGE";
	
	
	
	/**
	 * Keys for card, joker, result and score data come first, then tags for turns, toss,
	 * declarations, end of game and splits.
	 */
	public static final String CARDS="CARDS";
	public static final String JOKER_CARD = "JOKER_CARD";
	public static final String OPEN_CARD = "OPEN_CARD";
	public static final String CLOSE_CARD = "CLOSE_CARD";
	public static final String RESULT = "RESULT";
	/**
	 * A String tag, separate from the int RoomTags.POINT of the same name, so qualify it with its
	 * class where both are in use.
	 */
	public static final String POINT = "POINT";
	public static final String TOTAL_POINT = "TOTAL_POINT";
	public static final String PLAYER_SCORE = "PLAYER_SCORE";
	public static final String START_DEAL = "START_DEAL";
	public static final String SCORE = "SCORE";
	public static final String LEAVE_TABLE = "LEAVE_TABLE";
	public static final String CURRENT_TURN = "CURRENT_TURN";
	public static final String SORT_BTN = "SORT_BTN";
	public static final String CARD_HISTORY = "CARD_HISTORY";
	public static final String GAME_FINISH = "GAME_FINISH";
	public static final String REQUEST_SHOW_CARD = "REQUEST_SHOW_CARD";
	public static final String TOSS_CARD = "TOSS_CARD";
	public static final String INVALID_DACLARATION = "INVALID_DACLARATION";
	public static final String VALID_DACLARATION = "VALID_DACLARATION";
	public static final String PACK_MESSAGE = "PACK_MESSAGE";
	public static final String TOSS_WINNER = "TOSS_WINNER";
	public static final String NEW_GAME_START = "NEW_GAME_START";
	public static final String REMOVE_SCORE_BOARD = "REMOVE_SCORE_BOARD";
	public static final String REMOVE_ALL_CARDS = "REMOVE_ALL_CARDS";
	public static final String CLOSE_ROOM = "CLOSE_ROOM";
	public static final String REQUEST_FOR_SPLIT = "REQUEST_FOR_SPLIT";
	public static final String CANCEL_SPLIT = "CANCEL_SPLIT";
	public static final String HIDE_SPLIT_BUTTON = "HIDE_SPLIT_BUTTON";
	public static final String SHOW_SPLIT_BUTTON = "SHOW_SPLIT_BUTTON";
	public static final String ROUND_FINISH = "ROUND_FINISH";
	public static final String SPLIT_AMOUNT = "SPLIT_AMOUNT";
	public static final String SHOW_REJOIN_BUTTON = "SHOW_REJOIN_BUTTON";

}
