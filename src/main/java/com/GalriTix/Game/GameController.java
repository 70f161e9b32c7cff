/*
 * Holds one card-game room's rule settings and derives the round count, point limit, seat count
 * and coin values from them. For non-tournament game threads, the constructor parses the room's
 * string properties into type, variant, variant type, table, price and mode. It then calls
 * practiceGame, which dispatches on the variant to dealGame, poolGame or pointGame; each of these
 * calls definetableUserlimit for the seat count. An unmatched variant, variant type or table marks
 * the owning Game invalid through setValidRoom(false). Tournament threads skip the properties and
 * get fixed deal, six-player values instead.
 */
package com.GalriTix.Game;

import com.GalriTix.GameComponent.GameRound;
import com.GalriTix.MessageTags.RoomTags;
import com.shephertz.app42.server.idomain.IRoom;

import java.util.ArrayList;

public class GameController 
{
	private int gameType=1;		// 4: TOURNAMENT
	private int gameVarient=1;
	private int gameVarientType=1;
	private int gameTable=1;
	private int gameMode=1;
	
	private Game gameThread;

	private int totalBetamount;
	private float gamePrice;
	private int bootAmount;
	
	private ArrayList<GameRound> roundList;
	
	
	
	/**
	 * Stays 0 until a variant sets it: the round count for deal variants, and -1 for point and
	 * pool games.
	 */
	private int maxRound=0;
	private int CurrentRound=1;
	private boolean gameFinish=false;

	/**
	 * Set to 101 or 201 only by pool variants; point and deal games store -1, and tournament
	 * controllers keep 0.
	 */
	private int pointLimit=0;
	private int numberofPlayer=0;
	/**
	 * These defaults of 20 and 40 hold unless a variant changes them; only POOL_201 raises them,
	 * to 25 and 50.
	 */
	private int initial_coin=20;
	private int midile_coin=40;
	private int minimumUser=2;

	private String roomID;
	
	private boolean preRoom;
	private int PreRoomIndex;
	

	
	public boolean isPreRoom() {
		return preRoom;
	}

	public void setPreRoom(boolean preRoom) {
		this.preRoom = preRoom;
	}	
	
	public int getPreRoomIndex() {
		return PreRoomIndex;
	}

	public void setPreRoomIndex(int preRoomIndex) {
		PreRoomIndex = preRoomIndex;
	}
	
	/**
	 * Property values are read with toString, so a missing key throws NullPointerException and a
	 * non-numeric value throws a NumberFormatException while parsing. The setters must run before
	 * practiceGame because it reads gameVarient, gameVarientType and gameTable. roundList is
	 * created only in the non-tournament branch.
	 */
	public GameController(IRoom room, Game gameThread)
	{
		setGameThread(gameThread);
		
		if(gameThread.tManager.getGameType()!=Game.TOURNAMENT){
			System.out.println("Room Property "+room.getProperties().toString());
			setGameType(Integer.parseInt(room.getProperties().get("GameType").toString()));		
			setGameVarient(Integer.parseInt(room.getProperties().get("Verient").toString()));
			setGameVarientType(Integer.parseInt(room.getProperties().get("VerientType").toString()));
			setGameTable(Integer.parseInt(room.getProperties().get("Table").toString()));
			setGamePrice(Float.parseFloat(room.getProperties().get("Price").toString()));
			setGameMode(Integer.parseInt(room.getProperties().get("GameMode").toString()));
			setRoomID(room.getId());
		
			roundList=new ArrayList<GameRound>();
			practiceGame();
			
			CurrentRound=1;
			
			System.out.println("This is not tournament");
			
		}
		else {
			System.out.println("is Tournament");
			setGameType(Game.TOURNAMENT);
			setGameVarient(RoomTags.DEAL);
			setNumberofPlayer(6);
		}
		
	
	}
	
	
	/**
	 * Every listed variant returns gamePrice, and any other variant returns 0. For example, a POOL
	 * room priced 50.0 returns 50.0.
	 */
	public float feeForGame(){
		float feeForGame=0;
		
		switch(getGameVarient()){
		case RoomTags.POINT:
			
			feeForGame=gamePrice;
			break;
		case RoomTags.DEAL:
			
			feeForGame=gamePrice;
			break;
			
		case RoomTags.POOL:
			
			feeForGame=gamePrice;
	
			break;
		}
		
		return feeForGame;
	}
	
	/**
	 * Only the three listed variants are playable. Any other value invalidates the room, and the
	 * derived fields keep their defaults.
	 */
	public void practiceGame(){
		
		if(gameVarient==RoomTags.POINT)
			pointGame();
		else if(gameVarient==RoomTags.POOL)
			poolGame();
		else if(gameVarient==RoomTags.DEAL)
			dealGame();
		else{
			gameThread.setValidRoom(false);
		}
	}



	


	private void dealGame() {
		System.out.println("deal game");
		// definetableUserlimit still validates the table here, but the assignment after it fixes
		// numberofPlayer at 2 for every best-of variant, whatever the table.
		if(gameVarientType==RoomTags.BEST_OF_2){
			maxRound=2;
			minimumUser=2;
			System.out.println("BEST_OF_2");
			pointLimit=-1;
			definetableUserlimit();
			numberofPlayer=2;
			this.setInitial_coin(20);
			this.setMidile_coin(40);
		}
		else if(gameVarientType==RoomTags.BEST_OF_3){
			maxRound=3;
			minimumUser=2;
			System.out.println("BEST_OF_3");
			pointLimit=-1;
			definetableUserlimit();
			numberofPlayer=2;
			this.setInitial_coin(20);
			this.setMidile_coin(40);
		}
		else if(gameVarientType==RoomTags.BEST_OF_6){
			maxRound=6;
			minimumUser=2;
			System.out.println("BEST_OF_6");
			pointLimit=-1;
			definetableUserlimit();
			numberofPlayer=2;
			this.setInitial_coin(20);
			this.setMidile_coin(40);
		}
		else{
			gameThread.setValidRoom(false);
		}	
	}

	/**
	 * Maps TABLE_2 to 2 seats and TABLE_6 to 6 seats. Any other table leaves numberofPlayer
	 * unchanged and invalidates the room.
	 */
	private void definetableUserlimit() {
		
		if(gameTable==RoomTags.TABLE_2){
			numberofPlayer=2;
			System.out.println("TABLE_2");
		}
		else if(gameTable==RoomTags.TABLE_6){
			System.out.println("TABLE_6");
			numberofPlayer=6;
		}
		else{
			gameThread.setValidRoom(false);
		}		
	}


 
	/**
	 * The variant type selects the point limit and coin values, and the table check runs last. An
	 * unknown type invalidates the room without checking the table.
	 */
	private void poolGame() {
		System.out.println("pool game");
		
		if(gameVarientType==RoomTags.POOL_101){
			System.out.println("POOL_101");
			this.setInitial_coin(20);
			this.setMidile_coin(40);
			this.setPointLimit(101);
			this.minimumUser=2;
			this.maxRound=-1;
			definetableUserlimit();
				
		}
		else if(gameVarientType==RoomTags.POOL_201){
			System.out.println("POOL_201");
			this.setPointLimit(201);
			this.setInitial_coin(25);
			this.setMidile_coin(50);
			this.minimumUser=2;
			this.maxRound=-1;	
			definetableUserlimit();
		}
		else {
			gameThread.setValidRoom(false);}
		
	}


	/**
	 * Point games do not check gameVarientType, so any variant type is accepted and only the table
	 * can invalidate the room.
	 */
	private void pointGame() {
		System.out.println("point game");
			definetableUserlimit();
			this.setInitial_coin(20);
			this.setMidile_coin(40);
			this.maxRound=-1;
			this.pointLimit=-1;
			this.minimumUser=2;
				
	}
	
	/**
	 * Builds the label from two switches, each appending a word and a trailing space. For example,
	 * DEAL with BEST_OF_3 gives "DEAL BEST OF 3 ". POINT rooms skip the variant type, so they give
	 * "POINT ". Unmatched values add nothing.
	 */
	public String getGameDescription(){
		String text="";
		
	switch(this.getGameVarient()){
		case RoomTags.DEAL:
			text += "DEAL ";
			break;
		case RoomTags.POINT:
			text +="POINT ";
			break;
		case RoomTags.POOL:
			text+="POOL ";
			break;	
		}if(this.getGameVarient()!=RoomTags.POINT)
		switch(this.getGameVarientType()){		
		case RoomTags.POOL_101:
			text +="101 ";
			break;
		case RoomTags.POOL_201:
			text +="201 ";
			break;
		case RoomTags.BEST_OF_2:
			text +="BEST OF 2 ";
			break;
		case RoomTags.BEST_OF_3:
			text +="BEST OF 3 ";
			break;
		case RoomTags.BEST_OF_6:
			text +="BEST OF 6 ";
			break;
		}
		
		
		return text;
	
	}

	public int getGameType() {
		return gameType;
	}

	public void setGameType(int gameType) {
		this.gameType = gameType;
	}

	public int getGameVarient() {
		return gameVarient;
	}

	public void setGameVarient(int gameVarient) {
		this.gameVarient = gameVarient;
	}

	public int getGameVarientType() {
		return gameVarientType;
	}

	public void setGameVarientType(int gameVarientType) {
		this.gameVarientType = gameVarientType;
	}

	public int getGameTable() {
		return gameTable;
	}

	public void setGameTable(int gameTable) {
		this.gameTable = gameTable;
	}

	public Game getGameThread() {
		return gameThread;
	}

	public void setGameThread(Game gameThread) {
		this.gameThread = gameThread;
	}

	public int getTotalBetamount() {
		return totalBetamount;
	}

	public void setTotalBetamount(int totalBetamount) {
		this.totalBetamount = totalBetamount;
	}

	public int getBootAmount() {
		return bootAmount;
	}

	public void setBootAmount(int bootAmount) {
		this.bootAmount = bootAmount;
	}

	public int getMaxRound() {
		return maxRound;
	}

	public void setMaxRound(int maxRound) {
		this.maxRound = maxRound;
	}

	public int getCurrentRound() {
		return CurrentRound;
	}

	public void setCurrentRound(int currentRound) {
		CurrentRound = currentRound;
	}

	public boolean isGameFinish() {
		return gameFinish;
	}

	public void setGameFinish(boolean gameFinish) {
		this.gameFinish = gameFinish;
	}

	public int getNumberofPlayer() {
		return numberofPlayer;
	}

	public void setNumberofPlayer(int numberofPlayer) {
		this.numberofPlayer = numberofPlayer;
	}

	public int getPointLimit() {
		return pointLimit;
	}

	public void setPointLimit(int pointLimit) {
		this.pointLimit = pointLimit;
	}

	/**
	 * Returns the stored list itself, so callers that add rounds change this controller's list;
	 * for tournament controllers it is null unless setRoundList has been called.
	 */
	public ArrayList<GameRound> getRoundList() {
		return roundList;
	}

	public void setRoundList(ArrayList<GameRound> roundList) {
		this.roundList = roundList;
	}

	public int getInitial_coin() {
		return initial_coin;
	}

	public void setInitial_coin(int initial_coin) {
		this.initial_coin = initial_coin;
	}

	public int getMidile_coin() {
		return midile_coin;
	}

	public void setMidile_coin(int midile_coin) {
		this.midile_coin = midile_coin;
	}

	public int getMinimumUser() {
		return minimumUser;
	}

	public void setMinimumUser(int minimumUser) {
		this.minimumUser = minimumUser;
	}


	public float getGamePrice() {
		return gamePrice;
	}


	public void setGamePrice(float gamePrice) {
		this.gamePrice = gamePrice;
	}


	public int getGameMode() {
		return gameMode;
	}


	public void setGameMode(int gameMode) {
		this.gameMode = gameMode;
	}


	public String getRoomID() {
		return roomID;
	}


	public void setRoomID(String roomID) {
		this.roomID = roomID;
	}

	

	
}
