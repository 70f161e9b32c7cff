package com.GalriTix.MessageTags;

/**
 * Integer status codes for a player at a table; the values jump from 5 to 9 for the two rejoin
 * states.
 */
public class TableTags {
	public static final int ACTIVE = 1;
	public static final int INACTIVE = 2;
	public static final int DROP = 3;
	public static final int WINNER = 4;
	public static final int REMOVE = 5;
	public static final int ASK_FOR_REJOIN = 9;
	public static final int READY_TO_REJOIN = 10;
}
