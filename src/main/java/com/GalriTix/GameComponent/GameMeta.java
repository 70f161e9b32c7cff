/*
 * Keeps a table's summary: the players' names, the winner's name and the started and finished
 * flags. A new instance counts as finished until init starts a game.
 */
package com.GalriTix.GameComponent;

import com.GalriTix.Game.Player;

import java.util.ArrayList;

public class GameMeta {

	ArrayList<PlayerMeta> playerArray;
	String winnerPlayer;
	int GameType;
	String roomId;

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
		// Naming a winner also marks the game finished.
		gameFinish = true;
	}

	public boolean isGameFinish() {
		return gameFinish;
	}

	public void setGameFinish(boolean gameFinish) {
		this.gameFinish = gameFinish;
	}

	public int getGameType() {
		return GameType;
	}

	public void setGameType(int gameType) {
		GameType = gameType;
	}

	public String getRoomId() {
		return roomId;
	}

	public void setRoomId(String roomId) {
		this.roomId = roomId;
	}

	boolean gameFinish;
	GameRound currentlevel;
	private boolean GameIsStart = false;
	ArrayList<GameRound> levelsList;

	public GameMeta(int gameType, String roomId) {
		GameIsStart = false;
		GameType = gameType;
		this.roomId = roomId;
		winnerPlayer = null;
		// True until init, so isGameFinish reports finished before any game has begun.
		gameFinish = true;
		currentlevel = null;
		levelsList = new ArrayList<>();
	}

	/**
	 * Builds a new list with the name and display name of each non-null seat, clears the finished
	 * flag and sets the started flag. Null seats are skipped, so list positions need not match
	 * seat numbers.
	 */
	public void init(Player[] playerArray) {
		this.playerArray = new ArrayList<>();
		gameFinish = false;
		GameIsStart = true;
		for (int i = 0; i < playerArray.length; i++) {
			Player player = playerArray[i];
			if (player != null) {
				PlayerMeta p = new PlayerMeta(player.getName(), player.getDisplayName());
				this.playerArray.add(p);
			}
		}
	}

	public boolean isGameIsStart() {
		return GameIsStart;
	}

	public void setGameIsStart(boolean gameIsStart) {
		GameIsStart = gameIsStart;
	}
}
