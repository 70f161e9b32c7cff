/*
 * Keys and integer codes that describe a game room. String keys for room data come first, then
 * numbered choices for money type, variant, variant rule, table size and mode, each group placed
 * after a key string such as GAME_TYPE or TABLE_TYPE.
 */
package com.GalriTix.MessageTags;

public class RoomTags {
//	room data tags
	public static final String CURRENT_ACTIVE_USERS="CURRENT_ACTIVE_USERS";
	public static final String ROOM_STATUS="ROOM_STATUS";
	public static final String ROOM_DATA="ROOM_DATA";
	public static final String ROOM_MESSAGE="ROOM_MESSAGE";
	
	public static final String NO_OF_ACTIVE_USERS = "NO_OF_ACTIVE_USERS";
	public static final String BOOT_AMOUNT = "BOOT_AMOUNT";
	public static final String TOTAL_BET_AMOUNT = "TOTAL_BET_AMOUNT";
	public static final String WINNER_AMOUNT = "WINNER_AMOUNT";
	public static final String DEAL_START="DEAL_START";
	public static final String ROOM_ID="ROOM_ID";
	public static final String ROUND="ROUND";
	
	/**
	 * Unlike the tags above, these values differ from their names, e.g. GAME_PRICE holds Price.
	 */
	public static final String GAME_PRICE = "Price";
	public static final String GAME_TYPE = "GameType";
	public static final String GAME_ENTRY = "GAME_ENTRY";
	public static final String DOMAIN = "DOMAIN";
	
	/**
	 * Chained so that each is one more than the last: CASH 1, TOURNAMENT 2, PRACTICE 3,
	 * PRIVATE_GAME 4.
	 */
	public static final int CASH = 1;
	public static final int TOURNAMENT = CASH+1;
	public static final int PRACTICE = TOURNAMENT+1;
	public static final int PRIVATE_GAME = PRACTICE+1;
	
	public static final String GAME_VERIENT = "Verient";
	
	/**
	 * Chained the same way: POINT 1, DEAL 2, POOL 3.
	 */
	public static final int POINT = 1;
	public static final int DEAL = POINT+1;
	public static final int POOL = DEAL+1;
	
	public static final String VERIENT_TYPE = "VerientType";
	
	/**
	 * Each value is the number in its name; NONE is 0.
	 */
	public static final int BEST_OF_2 = 2;
	public static final int BEST_OF_3= 3;
	public static final int BEST_OF_6 = 6;
	public static final int POOL_101 = 101;
	public static final int POOL_201 = 201;
	public static final int NONE = 0;
	
	public static final String TABLE_TYPE = "Table";
	public static final int TABLE_2 = 2;
	public static final int TABLE_6 = 6;
	
	public static final String GameMode = "GameMode";
	public static final int Public = 1;
	public static final int Private = 2;

}
