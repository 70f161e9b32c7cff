/*
 * Records one round: its player list, joker card and room ID, plus a winner name and finished flag
 * that the constructor leaves null and false.
 */
package com.GalriTix.GameComponent;

import com.GalriTix.Card.Card;

import java.util.ArrayList;

public class GameRound {

	ArrayList<PlayerMeta> playerArray;
	String winnerPlayer;
	String roomId;
	boolean gameFinish;
	Card JokerCard;
	/**
	 * The given list is kept as it is, so changes made through the caller's reference show up
	 * here.
	 */
	public GameRound(ArrayList<PlayerMeta> playerArray, Card jokerCard,String roomid) {
		super();
		this.playerArray = playerArray;
		JokerCard = jokerCard;
		this.roomId =roomid;
	}

	public ArrayList<PlayerMeta> getPlayerArray() {
		return playerArray;
	}

	public void setPlayerArray(ArrayList<PlayerMeta> playerArray) {
		this.playerArray = playerArray;
	}

	public String getWinnerPlayer() {
		return winnerPlayer;
	}

	public void setWinnerPlayer(String winnerPlayer) {
		this.winnerPlayer = winnerPlayer;
	}

	public String getRoomId() {
		return roomId;
	}

	public void setRoomId(String roomId) {
		this.roomId = roomId;
	}

	public boolean isGameFinish() {
		return gameFinish;
	}

	public void setGameFinish(boolean gameFinish) {
		this.gameFinish = gameFinish;
	}
	

	public Card getJokerCard() {
		return JokerCard;
	}

	public void setJokerCard(Card jokerCard) {
		JokerCard = jokerCard;
	}

	/**
	 * Linear search that returns the first entry whose ID equals id, or null. A null id throws,
	 * because equals is called on it.
	 */
	public PlayerMeta getPlayer(String id) {
		for (PlayerMeta playerMeta : playerArray) {
			if(id.equals(playerMeta.getID())){
				return playerMeta;
			}
		}
		return null;
	}
}
