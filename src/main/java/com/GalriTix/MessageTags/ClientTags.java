/*
 * String tags naming the requests and actions a client sends, from asking for a game and cards
 * through finishing, dropping, leaving, splitting, rejoining and auto-drop; every value equals its
 * constant name.
 */
package com.GalriTix.MessageTags;

public class ClientTags {
	public static final String GAME_REQUEST="GAME_REQUEST";
	public static final String REQUEST_NEW_CARD="REQUEST_NEW_CARD";
	public static final String REQUEST_DEAL_CARD="REQUEST_DEAL_CARD";
	public static final String MY_CARD="MY_CARD";
	public static final String DONE="DONE";
	/**
	 * A String here but an int status code in TableTags, so qualify it with its class where both
	 * are in use.
	 */
	public static final String DROP="DROP";
	public static final String FINAL_CARD="FINAL_CARD";
	public static final String PLAYER_STATE="PLAYER_STATE";
	public static final String FINAL_CARD_DONE="FINAL_CARD_DONE";
	public static final String UPDATE_CARD="UPDATE_CARD";
	public static final String LEAVE_ROOM="LEAVE_ROOM";
	public static final String START_GAME="START_GAME";
	public static final String ASK_SPLIT="ASK_SPLIT";
	public static final String ACCEPT_SPLIT="ACCEPT_SPLIT";
	public static final String DECLINE_SPLIT="DECLINE_SPLIT";
	public static final String CHECK_SPLIT_AMOUNT="CHECK_SPLIT_AMOUNT";
	public static final String RE_JOIN="RE_JOIN";
	public static final String READY_FOR_NEXT_DEAL="READY_FOR_NEXT_DEAL";
	public static final String GROUP_TYPE="GROUP_TYPE";
	public static final String AUTO_DROP="AUTO_DROP";
	public static final String AUTO_DROP_STATUS="AUTO_DROP_STATUS";
}
