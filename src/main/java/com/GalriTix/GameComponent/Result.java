/*
 * Collects the outcome of one game: the game ID, a list of per-player results, the winner's name
 * and the round number kept as a string. The constructor starts the list empty and both strings as
 * empty text, so the getters return non-null values until a setter replaces them.
 */
package com.GalriTix.GameComponent;

import java.util.ArrayList;

import org.json.JSONObject;

public class Result {

  String GameID;
  ArrayList<PlayerResult> playerList;
  String winnerName;
  String roundNumber;
  /**
   * Non-static inner class, so each instance needs an enclosing Result and is created as
   * result.new PlayerResult(...).
   */
  class PlayerResult{
    String playerID;
    String playerName;
    JSONObject playerCard;
    boolean winner;
    String Status;
    public PlayerResult(String playerID, String playerName, JSONObject playerCard, boolean winner, String status) {
        this.playerID = playerID;
        this.playerName = playerName;
        this.playerCard = playerCard;
        this.winner = winner;
        this.Status = status;
    }
  }
    public ArrayList<PlayerResult> getPlayerList() {
        return playerList;
    }
    public void setPlayerList(ArrayList<PlayerResult> playerList) {
        this.playerList = playerList;
    }
    public String getWinnerName() {
        return winnerName;
    }
    public void setWinnerName(String winnerName) {
        this.winnerName = winnerName;
    }
    public String getRoundNumber() {
        return roundNumber;
    }

    public void setRoundNumber(String roundNumber) {
        this.roundNumber = roundNumber;
    }
    public Result(String gameID){
    this.GameID = gameID;
    this.playerList = new ArrayList<>();
    this.winnerName = "";
    this.roundNumber = "";
  }
}
