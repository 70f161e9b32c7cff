/*
 * Keeps what a returning client needs to catch up: table-wide panel flags, an event log and one
 * PlayerScene per player. The table-level result and new-game setters push the value down to every
 * player's GameObject. The per-player methods find the scene whose ID equals the Player's name.
 * sendGameSynchronization builds a JSON snapshot of the table flags, and getGameStateSynchronise
 * returns the newest log entry that applies to a player.
 */
package com.GalriTix.GameComponent;

import com.GalriTix.Game.Player;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class GameSynchronize {

	public static final int JOKER_CARD = 1;
	public static final int MESSAGE_PANEL = 2;
	public static final int DECLARE_PANEL = 3;
	public static final int RESULT_PANEL = 4;

	public ArrayList<PlayerScene> getPlayerlist() {
		return playerlist;
	}

	public void setPlayerlist(ArrayList<PlayerScene> playerlist) {
		this.playerlist = playerlist;
	}

	boolean WaitingPlayerPanel  = false;
	boolean NewGameStartPanel  = false;
	boolean ReMatchPanel = false;
	boolean ResultPanel  = false;
	/**
	 * Read by getGameStateSynchronise, which compares positions in this list with the client's
	 * last received index.
	 */
	ArrayList<Event> EventList = new ArrayList<>();
	ArrayList<Result> resultArray  = new ArrayList<Result>();
	ArrayList<PlayerScene> playerlist = new ArrayList<>();
	
	
	public ArrayList<Event> getEventList() {
		return EventList;
	}

	public void setEventList(ArrayList<Event> eventList) {
		EventList = eventList;
	}

	public boolean isResultPanel() {
		return ResultPanel;
	}

	/**
	 * Null scenes in the list are skipped.
	 */
	public void setResultPanel(boolean resultPanel) {
		ResultPanel = resultPanel;
		for (int i = 0; i < getPlayerlist().size(); i++) {
			if(getPlayerlist().get(i) !=null) {
				getPlayerlist().get(i).getObj().setResultPanel(resultPanel);
			}
		}
	}

	public boolean isWaitingPlayerPanel() {
		return WaitingPlayerPanel;
	}

	public void setWaitingPlayerPanel(boolean waitingPlayerPanel) {
		WaitingPlayerPanel = waitingPlayerPanel;
	}

	public boolean isNewGameStartPanel() {
		return NewGameStartPanel;
	}

	public void setNewGameStartPanel(boolean newGameStartPanel) {
		NewGameStartPanel = newGameStartPanel;
		for (int i = 0; i < getPlayerlist().size(); i++) {
			if(getPlayerlist().get(i) !=null) {
				getPlayerlist().get(i).getObj().setNewGameStartPanel(newGameStartPanel);
			}
		}
	}

	public boolean isReMatchPanel() {
		return ReMatchPanel;
	}

	/**
	 * The value goes to each player's new-game flag, since GameObject has no rematch flag of its
	 * own.
	 */
	public void setReMatchPanel(boolean reMatchPanel) {
		ReMatchPanel = reMatchPanel;
		for (int i = 0; i < getPlayerlist().size(); i++) {
			if(getPlayerlist().get(i) !=null) {
				getPlayerlist().get(i).getObj().setNewGameStartPanel(reMatchPanel);
			}
		}
	}
	
	/**
	 * The JSON holds only the new-game, waiting and result flags; if building it fails, the method
	 * returns an empty string.
	 */
	public String sendGameSynchronization() {
		try {
			JSONObject object = new JSONObject();
			object.put("TAG", "SYNCHRONIZE_GAME");
			object.put("NEW_GAME", NewGameStartPanel);
			object.put("WAITING_PLAYER", WaitingPlayerPanel);
			object.put("RESULT_PANEL", ResultPanel);
			return object.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return "";
	}
	
	/**
	 * Walks from the newest event back to, but not including, lastRecievedIndex and returns only
	 * the newest message that is not NONE and is addressed to "ALL" or to name. With 10 events and
	 * index 6 it checks 9, 8 and 7. An index of -1 covers the whole log, and it returns "" when
	 * nothing matches.
	 */
	public  String getGameStateSynchronise(String name,int lastRecievedIndex) {
		for (int i = EventList.size()-1; i>lastRecievedIndex; i--) {
			Event e = EventList.get(i);
			if (!(e.getSerial() == Event.State.NONE) && (e.getPlayer().equals("ALL") || e.getPlayer().equals(name))) {
				return e.getMessage();
			}
		}
		return "";
	}
	

	/**
	 * Updates every scene whose ID matches, not just the first.
	 */
	public void setResultPanelForPlayer(boolean result, Player p) {
		
		for (int i = 0; i < getPlayerlist().size(); i++) {
			if(getPlayerlist().get(i) !=null && getPlayerlist().get(i).getID().equals(p.getName())) {
				getPlayerlist().get(i).getObj().setResultPanel(result);
			}
		}
	
	}
	/**
	 * The message panel is stored in the GameObject's new-game flag.
	 */
	public void setMessagePanelForPlayer(boolean result, Player p) {
		
		for (int i = 0; i < getPlayerlist().size(); i++) {
			if(getPlayerlist().get(i) !=null && getPlayerlist().get(i).getID().equals(p.getName())) {
				getPlayerlist().get(i).getObj().setNewGameStartPanel(result);
			}
		}
	
	}
	public void setDeclarationPanelForPlayer(boolean result, Player p) {
		
		for (int i = 0; i < getPlayerlist().size(); i++) {
			if(getPlayerlist().get(i) !=null && getPlayerlist().get(i).getID().equals(p.getName())) {
				getPlayerlist().get(i).getObj().setDeclartionPanel(result);
			}
		}
	
	}

	/**
	 * Reads the first matching scene and returns false when the player has none.
	 */
	public boolean getResultPanelForPlayer(Player p) {
		
		for (int i = 0; i < getPlayerlist().size(); i++) {
			if(getPlayerlist().get(i) !=null && getPlayerlist().get(i).getID().equals(p.getName())) {
				return getPlayerlist().get(i).getObj().isResultPanel();
			}
		}
		return false;
	}
	
	
	public boolean getMessagePanelForPlayer(Player p) {
		
		for (int i = 0; i < getPlayerlist().size(); i++) {
			if(getPlayerlist().get(i) !=null && getPlayerlist().get(i).getID().equals(p.getName())) {
				return getPlayerlist().get(i).getObj().isNewGameStartPanel();
				
			}
		}
		return false;
	}
	
	public boolean getDeclarationPanelForPlayer(Player p) {
		
		for (int i = 0; i < getPlayerlist().size(); i++) {
			if(getPlayerlist().get(i) !=null && getPlayerlist().get(i).getID().equals(p.getName())) {
				return getPlayerlist().get(i).getObj().isDeclartionPanel();
			}
		}
		return false;
	}
}
