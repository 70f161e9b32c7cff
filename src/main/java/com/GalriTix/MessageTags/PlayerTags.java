/*
 * Key strings for player data, split into fixed identity fields and current-state fields; each
 * value equals its constant name.
 */
package com.GalriTix.MessageTags;

public class PlayerTags {
//	player basic information
public static final String PLAYER_ID = "PLAYER_ID";
public static final String DISPLAY_NAME = "DISPLAY_NAME";
public static final String PROFILE_PIC = "PROFILE_PIC";
public static final String IS_FAKE = "IS_FAKE";

//	player current information
public static final String PLAYER_STATUS = "PLAYER_STATUS";
public static final String PLAYER_RESPONSE_TIME = "PLAYER_RESPONSE_TIME";
public static final String TABLE_NUMBER = "TABLE_NUMBER";
}
