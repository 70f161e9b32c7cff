/*
 * Runs one round of a tournament. init keeps the players at this level, splits them over just
 * enough boards, and seats each one as a Player in a TournamentGame. SeatManager broadcasts each
 * board's seating, and StartGame stores a table record per board before starting them. The boards
 * array stays null when no player is at this level, and Manager is set only in init. So init must
 * run and create boards before SeatManager, StartGame, saveTableRecord or the lookup methods, or
 * those throw NullPointerException.
 */
package com.GalriTix.Tournament;

import com.GalriTix.Game.Game;
import com.GalriTix.Game.Player;
import com.GalriTix.Game.TournamentGame;
import com.GalriTix.GameRules.RummyDataBase;

import java.sql.Connection;
import java.sql.Statement;

import org.json.JSONException;
import org.json.JSONObject;

public class TournamentLevel{
	int Level;
	int initialRank;
	private boolean Complete;
 
	public int getInitialRank() {
		return initialRank;
	}
	public void setInitialRank(int initialRank) {
		this.initialRank = initialRank;
	}
	int total_player;
	
	public int getTotal_player() {
		return total_player;
	}
	public void setTotal_player(int total_player) {
		this.total_player = total_player;
	}
	private Game[] OpenBoard;
	private TournamentPlayer[] playerArray;
	TournamentManager Manager;
	
	
	public Game[] getOpenBoard() {
		return OpenBoard;
	}
	public void setOpenBoard(Game[] openBoard) {
		OpenBoard = openBoard;
	}




	public TournamentLevel(int level) {
		this.Level = level;
	}
	/**
	 * JoinGame must run before totalPlayer(Level), because that overload counts the filtered
	 * playerArray. A board size of zero from the manager would raise ArithmeticException in the
	 * division.
	 */
	public void init(TournamentPlayer[] players , TournamentManager manager)
	{
		setComplete(false);
		JoinGame(players);
		printLevelofPlayer();
		Manager = manager;
		int numberOfUser = totalPlayer(Level);
		int numberOfBoard = numberOfUser / manager.getBoardUser();
		int remainUser = numberOfUser % manager.getBoardUser();
		if(remainUser>0)
		{
			// Rounds the board count up. For example, 10 players at 4 per board gives 2 remainder
			// 2, so 3 boards.
			numberOfBoard++;
		}
		if(numberOfUser>0 && numberOfBoard > 0)
		{
			OpenBoard = new Game[numberOfBoard];
			for (int i = 0; i < numberOfBoard; i++) {
				Game G = new TournamentGame(manager, Level);
				System.out.println("Table Created : " + manager.getTournamentID()+Level+(i + 1));
				// The ID is plain string concatenation: tournament ID "T5", level 2 and board 3
				// give "T523".
				G.setGameID(manager.getTournamentID()+ this.Level+ (i+1));
				OpenBoard[i] = G;
			}
			int count = 0;

			// deal the players round-robin over the boards
			while (count < players.length) {
				// Deals indices over the full input array, not the filtered one. Null or
				// other-level entries still use up a board's turn, leaving that board one seat
				// short for the pass. With 10 same-level players and 3 boards, board 1 gets
				// indices 0, 3, 6 and 9, board 2 gets 1, 4 and 7, and board 3 gets 2, 5 and 8. The
				// inner check stops the pass once the array runs out partway through a round.
				for (int i = 0; i < numberOfBoard; i++) {
					Game G = OpenBoard[i];
					if(count>=players.length)
					{
						System.out.println(manager.getTournamentID() + ": Counter is higher "+count);
						count = players.length;
						break;
					}
					
					TournamentPlayer tp = players[count];
					if (tp != null) {
						if (tp.getTournamentLevel() == Level) {
							Player p = new Player(tp.getName(), tp.getLoc(), tp.getSession(), tp.getZone(), null, G,Level,tp);
							p.setPic(tp.getAvatar());
							p.setDisplayName(tp.getPlayerName());
							// Bot entrants are seated flagged as both smart and fake.
							if(tp.isBot())
							{
								p.setSmart(true);
								p.setFake(true);
							}
							System.out.println(p.getName() + " Added : " + G.getGameID());
							G.addUser(p);
						} else {
						System.out.println(manager.getTournamentID() + ": Tournament Player is Not same level at " + tp.getName());
						}

						System.out.println(manager.getTournamentID() + ": Player Counter " + count);
					} else {
						System.out.println(manager.getTournamentID() + ": Tournament Player is null at "+ count);
					}

					count++;
				}
			}
		}
		else
		{
			System.out.println(manager.getTournamentID() + ": number of player and number of board are higher "+numberOfUser);
		}
        System.out.println(manager.getTournamentID() + ": Player Assigned");
	}
	/**
	 * Sends one TABLE_INFO message per board on the tournament's chat channel, carrying the table
	 * ID and player data. A JSON error skips only that board.
	 */
	public void SeatManager()
	{
		for (int i = 0; i < OpenBoard.length; i++) {
			JSONObject newGameJson;
			try {
				newGameJson = new JSONObject();
				newGameJson.put("TAG", "TABLE_INFO");
				newGameJson.put("TABLE_ID", OpenBoard[i].getGameID());
				newGameJson.put("PLAYER_DATA", OpenBoard[i].getPlayerData());
				Manager.BroadcastChat(Manager.getTournamentID(), newGameJson.toString());
				} catch (JSONException e) {
				e.printStackTrace();
			}
			
		}
	}
	
	
	/**
	 * Queues one insert per board and runs them as a single batch. Any failure, including one
	 * inside the batch, is only printed. The player count stored is the board's active players at
	 * the moment of saving.
	 */
	public void saveTableRecord()
	{
		try (Connection c = RummyDataBase.getInstance()) {
			Statement stmt = c.createStatement();
			for (int i = 0; i < OpenBoard.length; i++) {
				System.out.println("Save Record Game " + OpenBoard[i].getGameID());
				String query = SavetableRecordDB(OpenBoard[i].getGameID(), Level, OpenBoard[i].gettManager().getTournamentID(), OpenBoard[i].currentActivePlayers());
				stmt.addBatch(query);
			}
			stmt.executeBatch();
			stmt.close();
		} catch (Exception e) {
			System.out.println(e);
		}
	}
	
	public String SavetableRecordDB(String tableID,int level,String TournmanentID,int NumberOfPlayer)
	{
		// Values are placed as quoted text. The level goes into round_id, and promoted_player is
		// always '1'.
		String query = "INSERT INTO `tournament_table`(`table_id`, `tournament_id`, `number_of_player`, `round_id`, `promoted_player`) VALUES ('"+tableID+"','"+TournmanentID+"','" + NumberOfPlayer + "','" + level + "','1')";
		return query;
	}
		
	
	public void StartGame()
	{
		// Records are written first, so the stored player counts reflect seating before any game
		// has started.
		saveTableRecord();
		System.out.println(" Board Start Game ");
		for(int i=0;i<OpenBoard.length;i++)
		{
			System.out.println("Start Game " + OpenBoard[i].getGameID());
			OpenBoard[i].startFirstGame();
		}
	}
	
	/**
	 * Counts over the filtered playerArray, so it needs JoinGame to have run. After JoinGame,
	 * every entry matches Level, and the count equals the array length.
	 */
	int totalPlayer(int level)
	{
		int count = 0;
        for(int i=0;i<playerArray.length;i++)
        {
        	if(playerArray[i] != null)
        	{
        		if(playerArray[i].getTournamentLevel() == level)
        		{
        			count++;
        		}
        	}
        }
		return count;
	}
	
	/**
	 * Same count over a caller-supplied array, used to size playerArray before it exists.
	 */
	int totalPlayer(int level,TournamentPlayer[] players)
	{
		int count = 0;
        for(int i=0;i<players.length;i++)
        {
        	if(players[i] != null)
        	{
        		if(players[i].getTournamentLevel() == level)
        		{
        			count++;
        		}
        	}
        }
		return count;
	}
	
	
	/**
	 * Returns the ID of the first board holding the name, or "0" when none does.
	 */
	String getCellIDByPlayer(String name)
	{
		for(int i=0;i<OpenBoard.length;i++)
		{
			Player p = OpenBoard[i].getPlayer(name);
			if(p != null)
			{
				return OpenBoard[i].getGameID() ;
			}
		}
		return "0";
	}
	
	/**
	 * Matches board IDs exactly with equals and returns null when no board matches.
	 */
	public Game getCellByID(String name)
	{
		for(int i=0;i<OpenBoard.length;i++)
		{
			System.out.println(OpenBoard[i].getGameID() +" :::: "+name);
			if(OpenBoard[i].getGameID().equals(name))
			{
				System.out.println("Cell find");
				return OpenBoard[i];
			}
		}
		System.out.println("cell not finds");
		return null;
	}
	
	void JoinGame(TournamentPlayer[] players)
	{
        // Sizing with the array-based count makes playerArray exactly full, with no null slots,
        // and keeps the input order.
        playerArray = new TournamentPlayer[totalPlayer(Level, players)];
		int count = 0;
        for(int i=0;i<players.length;i++)
        {
        	if(players[i] != null)
        	{
        		if(players[i].getTournamentLevel() == Level)
        		{
        			playerArray[count] = players[i];
        			count++;
        		}
        	}
        }
	}
	
	void printLevelofPlayer()
	{
		{
			System.out.println("******************************************");
	        for(int z=0;z<playerArray.length;z++)
	        {
	        	if(playerArray[z] != null)
	        	System.out.println(playerArray[z].getName() +" : "+playerArray[z].getTournamentLevel());
	        }
	        System.out.println("******************************************");
		}
	}
	public boolean isComplete() {
		return Complete;
	}
	public void setComplete(boolean complete) {
		Complete = complete;
	}
	
}
