/*
 * Carries one message for clients, tagged with a game state and a target player, where "ALL"
 * addresses everyone.
 */
package com.GalriTix.GameComponent;

public class Event {

	public enum State {
		NONE,START_GAME,TOSS, TOSS_WIN,DEALER,JOKER_CARD, CARD_DISTRIBUTION, 
		TURN, PICK_A_CARD, DISCARD_CARD, DROP_GAME, 
		SHOW, ASK_FOR_DEACLARE,DECLARE, INVALID_DECLARE, VALID_DECLARE
		,ASK_TO_OTHER_PEOPLE_FOR_DECLARE, RESULT,REJOIN,LEAVE, ASK_FOR_REJOIN,REJOIN_PLAYER,SPLIT_BUTTON,SPLIT_REQUEST,
		ASK_FOR_SPLIT,ACCEPT_SPLIT,DECLINE_SPLIT,SPLIT_GAME,WINNER,NEXT_ROUND,FINISH_GAME
	}

	/**
	 * GameSynchronize skips events whose state is NONE when it replays the log.
	 */
	State serial;
	String player;
	boolean done;
	String message;
	
	public Event(State serial, String player, String message) {
		super();
		this.serial = serial;
		this.player = player;
		this.message = message;
	}

	/**
	 * Addresses every player.
	 */
	public Event(State serial, String message) {
		super();
		this.serial = serial;
		this.player = "ALL";
		this.message = message;
	}
	
	/**
	 * NONE state, so GameSynchronize never replays this event to a reconnecting client.
	 */
	public Event( String message) {
		super();
		this.serial = State.NONE;
		this.player = "ALL";
		this.message = message;
	}
	
	public State getSerial() {
		return serial;
	}

	public void setSerial(State serial) {
		this.serial = serial;
	}

	public String getPlayer() {
		return player;
	}

	public void setPlayer(String player) {
		this.player = player;
	}

	public boolean isDone() {
		return done;
	}

	public void setDone(boolean done) {
		this.done = done;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
	

}
