/*
 * Generic key strings for player, card type, tag/value pairs, rank, pack state, time and state;
 * each value equals its constant name.
 */
package com.GalriTix.MessageTags;

public class Tags {
    public static final String PLAYER = "PLAYER";
    public static final String CARD_TYPE = "CARD_TYPE";
    public static final String TAG = "TAG";
    public static final String VALUE = "VALUE";
    public static final String RANK = "RANK";
    public static final String PACK_STATE = "PACK_STATE";
    public static final String TIME = "TIME";
    public static final String STATE = "STATE";
    
}
