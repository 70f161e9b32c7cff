/*
 * Runs one game room: either a multi-level tournament or a single table for cash, practice, point,
 * deal or pool play. In tournament mode, players are collected into a fixed slot array while a
 * countdown is broadcast. A background thread then seats each level through TournamentLevel. As
 * tables finish, database round status decides whether winners move up a level or final ranks,
 * prizes and coin transfers are written. In single-table mode, players are wrapped as Player
 * objects and added to one Game together with timed bots, and the table starts when enough players
 * are active. The startTournament flag, the slot array, the current level and the list of levels
 * are shared by the join, timer, thread and finish paths. The order is construction, then
 * StartTournament, StartGame, run, ManageBoards, then GameFinish, LookForNextLevel,
 * SelectForNextLevel or ResultCalculator, then prizeDistribution and TransferWinning.
 */
package com.GalriTix.Tournament;

import com.GalriTix.Appwarp.CustomRoom;
import com.GalriTix.Game.DealGame;
import com.GalriTix.Game.Game;
import com.GalriTix.Game.Player;
import com.GalriTix.Game.PointGame;
import com.GalriTix.Game.PoolGame;
import com.GalriTix.GameRules.RummyDataBase;
import com.GalriTix.MessageTags.RoomTags;
import com.shephertz.app42.server.domain.Room;
import com.shephertz.app42.server.domain.Zone;
import com.shephertz.app42.server.idomain.IRoom;
import com.shephertz.app42.server.idomain.IUser;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements Runnable so that StartGame can hand this object to a new Thread, whose run() decides
 * whether the first round starts or the tournament is cancelled.
 */
public class TournamentManager implements Runnable {
	/**
	 * Join slots sized userLimit × BoardUser in StartTournament; a null entry is a free slot, and
	 * joining players take the first null entry.
	 */
	private TournamentPlayer[] playerArray;
	private CustomRoom gameAdaptor;
	/**
	 * Chooses the branch in addUser, FetchGameParameter, userResume, removeUser and checkCellID;
	 * replaced by the room's GameType property or by the league_match row.
	 */
	private int GameType = Game.TOURNAMENT;
	private float GamePrice = 0;
	/**
	 * userLimit is the active-player count that starts a single table, and in tournaments it is a
	 * factor of the slot count; PramotedPlayer is loaded from league_match.
	 */
	private int TokenLimit = 4, userLimit = 12, BoardUser = 6,PramotedPlayer=1;
	boolean tournamentFinish = false;
	private PriceDistribution pDistribution;
	private Thread gameThread;
	/**
	 * Countdown length in seconds broadcast by StartTournament before StartGame.
	 */
	int PlayerWaitingTime = 15;
	/**
	 * Becomes true once a single table or the first round starts; after that JoinGame turns
	 * players away and bot adders stop adding.
	 */
	private boolean startTournament;
	/**
	 * Holds exactly one table in single-table modes; tournament tables live in each
	 * TournamentLevel instead.
	 */
	private Game OpenBoard[];
	/**
	 * Current round number, starting at 1 and raised by SelectForNextLevel; it is the round key in
	 * database queries.
	 */
	private int level;
	/**
	 * Key for every query, status update and most broadcasts; taken from TOURAMENT_ID and replaced
	 * by the room id when the room carries a GameType property.
	 */
	private String TournamentID;
	/**
	 * One entry per seated level; the last entry is always treated as the current level.
	 */
	private ArrayList<TournamentLevel> Tournaments;
	private IRoom room;

	public int getBoardUser() {
		return BoardUser;
	}

	public void setBoardUser(int boardUser) {
		BoardUser = boardUser;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public String getTournamentID() {
		return TournamentID;
	}

	public void setTournamentID(String tournamentID) {
		TournamentID = tournamentID;
	}

	void DebugLog(String msg) {
		System.out.println(msg);
	}

	/**
	 * Both setup paths run inside one try, so any exception is printed and the object is left with
	 * whatever fields were set before it.
	 */
	public TournamentManager(IRoom room, CustomRoom gameAdaptor) {
		try {
			setRoom(room);
			setGameAdaptor(gameAdaptor);
			// A missing TOURAMENT_ID property throws here and skips the rest of setup through the
			// outer catch.
			TournamentID = ((room.getProperties().get("TOURAMENT_ID").toString()));
			System.out.println("Tournament ID is " + TournamentID);
			setManager(new DBManager());
			startTournament = false;
			System.out.println(room.getProperties().toString());
			// A GameType property means a direct single table of the variant named by Verient;
			// without it, settings come from the league_match table.
			if (room.getProperties().containsKey("GameType")) {
				GameType = Integer.parseInt(room.getProperties().get("GameType").toString());
				GamePrice = Float.parseFloat(room.getProperties().get("Price").toString());
				System.out.println("Find trype");
				try {
					// If Verient matches none of the three cases, OpenBoard[0] stays null and
					// setGameID throws, which the inner catch absorbs.
					OpenBoard = new Game[1];
					int type = Integer.parseInt(room.getProperties().get("Verient").toString());
					switch (type) {
					case RoomTags.POINT:
						OpenBoard[0] = new PointGame(this, 0);
						break;
					case RoomTags.DEAL:
						OpenBoard[0] = new DealGame(this, 0);
						break;
					case RoomTags.POOL:
						OpenBoard[0] = new PoolGame(this, 0);
						break;
					}
					// With userLimit 2, the table starts once two players are active.
					userLimit = 2;
					BoardUser = 6;
					// The table id becomes the room id, so later cell lookups and SendCellID use
					// the room id.
					TournamentID = room.getId();
					OpenBoard[0].setGameID(TournamentID);
					// Registers the table with the zone so that the zone can find it.
					gameAdaptor.getCustomZone().AddTable(OpenBoard[0]);
					System.out.println("New TournamentID :" + TournamentID + " type is " + GameType);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			} else {
				// May call FetchGameParameter once for each matching league_match row.
				getTournamentDetails();
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/* create the slots for the player. */
	void StartTournament() {
		// Opens the join phase: resets the state, writes status 1, and after a one-second delay
		// broadcasts a countdown from PlayerWaitingTime to 1, then calls StartGame on the timer
		// thread.
		System.out.println("StartTournament");
		tournamentFinish = false;
		// Example: max_player 12 with BoardUser forced to 4 by getTournamentDetails gives 48
		// slots.
		playerArray = new TournamentPlayer[userLimit * BoardUser];
		level = 1;
		Tournaments = new ArrayList<TournamentLevel>();
		UpdateTournamentStatus(1, "Start Game");
		Timer PlayerTimer = new Timer();
		TimerTask task = new TimerTask() {
			@Override
			public void run() {
				// With 15, the broadcasts read 15 down to 1, one second apart, so StartGame runs
				// about 16 seconds after this call.
				int i = PlayerWaitingTime;
				while (i > 0) {
					try {
						JSONObject newGameJson = new JSONObject();
						newGameJson.put("TAG", "TOURNAMENT_TIMER");
						newGameJson.put("VALUE", "Tournament will starts in " + i + ".");
						BroadcastChat(getTournamentID(), newGameJson.toString());
					} catch (JSONException e) {
						e.printStackTrace();
					}
					i--;
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				StartGame();
				// this was the timer's only task, so its thread ends with it
				PlayerTimer.cancel();
			}
		};
		PlayerTimer.schedule(task, 1000);
	}

	/* Swtich the game */
	void FetchGameParameter() {
		// Dispatches on GameType: cash and practice build a single plain Game table, and
		// tournament opens the join slots; any other value does nothing.
		System.out.println("FetchGameParameter");
		try {
			System.out.println(" Game is " + GameType);
			switch (GameType) {
			case Game.CASH:
				StartClassicGame();
				break;
			case Game.PRACTICE:
				PracticeGame();
				break;
			case Game.TOURNAMENT:
				StartTournament();
				break;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Builds a one-table board whose game id is the tournament id; it is set up the same way as
	 * StartClassicGame.
	 */
	private void PracticeGame() {
		OpenBoard = new Game[1];
		OpenBoard[0] = new Game(this, 0);
		OpenBoard[0].setGameID(getTournamentID());
	}

	private void StartClassicGame() {
		OpenBoard = new Game[1];
		OpenBoard[0] = new Game(this, 0);
		OpenBoard[0].setGameID(getTournamentID());
	}

	/**
	 * Tournament players are only placed in the slot array here; they reach tables later, through
	 * ManageBoards.
	 */
	public void addUser(TournamentPlayer player) {
		switch (GameType) {
		case Game.CASH:
			addUserForGame(player);
			break;
		case Game.PRACTICE:
			addUserForPracticeGameArray(player);
			break;
		case Game.TOURNAMENT:
			JoinGame(player);
			break;
		}
	}

	/**
	 * Adds the person, locks the room and seats one bot at once. On a six-seat table it waits for
	 * more players when userLimit players are active; otherwise it starts the first game straight
	 * away. A one-second timer then tries to add two or three more bots.
	 */
	private void addUserForPracticeGameArray(TournamentPlayer player) {
		System.out.println("Add user " + player.getPlayerName());
		Player p = new Player(player.getName(), player.getLoc(), player.getSession(), player.getZone(), null,
				OpenBoard[0], 0, player);
		p.setDisplayName(player.getPlayerName());
		OpenBoard[0].addUser(p);
		lockRoom();
		addBotUser();
		// Only a six-seat table takes the waiting branch; any other size starts at once and sets
		// startTournament, so the later PracticeBot calls add nothing to it.
		if (OpenBoard[0].getGameDetail().getNumberofPlayer() == 6) {
			if (OpenBoard[0].currentActivePlayers() == userLimit) {
				OpenBoard[0].waitForOtherPlayer();
			}
		} else {
			if (!startTournament) {// if table is not started
				startTournament = true;
				OpenBoard[0].startFirstGame();
			}
		}
		Timer PlayerTimer = new Timer();
		TimerTask task = new TimerTask() {
			@Override
			public void run() {
				Random ran = new Random();
				// nextInt(2) gives 0 or 1, so 2 or 3 bots are attempted, one after another on the
				// timer thread.
				int bot = ran.nextInt(2)+2;
				for(int i=0;i<bot;i++) {
				PracticeBot();
				}
				// this was the timer's only task, so its thread ends with it
				PlayerTimer.cancel();
			}
		};
		PlayerTimer.schedule(task, 1000);
		
	}

	/**
	 * Sleeps 2 to 6 seconds (nextInt(5) is 0..4, plus 2) on the caller's thread, then adds one bot
	 * only if the table has not started.
	 */
	void PracticeBot() {
		Random ran = new Random();
		int time = ran.nextInt(5) + 2;
		System.out.println("Calling Bot for game " + time);
		try {
			Thread.sleep(1000 * time);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		if(!startTournament) {
			addBotUser();
		}
	}

	/**
	 * Builds the bot from a random user row of user_type 1 returned by getBotPlayer and flags it
	 * smart and fake before seating it on the single table.
	 */
	void addBotUser() {
		TournamentPlayer player1 = getBotPlayer();
		Player p1 = new Player(player1.getName(), player1.getLoc(), player1.getSession(), player1.getZone(), null,
				OpenBoard[0], 0, player1);
		p1.setSmart(true);
		p1.setDisplayName(player1.getPlayerName());
		p1.setFake(true);
		OpenBoard[0].addUser(p1);
	}

	/**
	 * Loads the player's coins and admits them only when coins ≥ GamePrice. For example, with a
	 * price of 50, a balance of 49 is refused with a leave message. Each admitted player also
	 * starts a manageBot timer when bots are enabled.
	 */
	private void addUserForGame(TournamentPlayer player) {
		System.out.println("Add user " + player.getPlayerName());
		Player p = new Player(player.getName(), player.getLoc(), player.getSession(), player.getZone(), null,
				OpenBoard[0], 0, player);
		p.getUserCoinFromDataBase();
		if (p.getCoin() >= GamePrice) {
			OpenBoard[0].addUser(p);
			startWhenFull();
			if (BotAllow(p)) {
				Timer PlayerTimer = new Timer();
				TimerTask task = new TimerTask() {
					@Override
					public void run() {
						manageBot();
						// this was the timer's only task, so its thread ends with it
						PlayerTimer.cancel();
					}
				};
				PlayerTimer.schedule(task, 1000);
			}
		} else {
			OpenBoard[0].notification.broadCastState(p.leaveRoom("You don't have sufficient coin to play the game."));
		}
	}

	/* Once userLimit players sit at the table, a six-seat table waits for more and any other starts. */
	private void startWhenFull() {
		// The six-seat branch neither locks nor sets startTournament; it only asks the table to
		// wait for other players.
		if (OpenBoard[0].getGameDetail().getNumberofPlayer() == 6) {
			if (OpenBoard[0].currentActivePlayers() == userLimit) {
				OpenBoard[0].waitForOtherPlayer();
			}
		} else {
			// a joining player and the bot timer may both fill the table; one of them starts it
			synchronized (this) {
				// The check and the set share one lock, so startFirstGame runs at most once even
				// when a player and a bot arrive together.
				if (OpenBoard[0].currentActivePlayers() == userLimit && !startTournament) {// if table is not started
					startTournament = true;
					OpenBoard[0].startFirstGame();
				}
			}
		}
	}

	/* Adding the bot after sometime. */
	void manageBot() {
		// Waits a random 6 to 15 seconds, locking the room in each of the last four seconds.
		// Example: with 9, lockRoom runs at counts 4, 3, 2 and 1. Then it adds bots 2 seconds
		// apart while the table has not started, and each bot may trigger the start.
		Random ran = new Random();
		int time = ran.nextInt(10) + 6;
		System.out.println("Calling Bot for game " + time);
		for (int count = time; count > 0; count--) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			if (count <= 4) {
				lockRoom();
			}
		}
		// nextInt(1) always returns 0, so two bots are attempted.
		int bot = ran.nextInt(1) + 2;
		System.out.println("NUmber od Bot " + bot);
		for (int i = 0; i < bot; i++) {
			TournamentPlayer player = getBotPlayer();
			try {
				Thread.sleep(2000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			System.out.println("First Bot " + i);
			if (!startTournament) {
				Player p = new Player(player.getName(), player.getLoc(), player.getSession(), player.getZone(), null,
						OpenBoard[0], 0, player);
				p.setDisplayName(player.getPlayerName());
				p.setSmart(true);
				p.setFake(true);
				OpenBoard[0].addUser(p);
				startWhenFull();
			}
		}
	}

	/**
	 * Before the start, it puts a player whose name is new into the first free slot and tells them
	 * to wait. When every slot is taken, the loop ends and the player is not placed and gets no
	 * message.
	 */
	void JoinGame(TournamentPlayer player) {
		if (!startTournament) {
			if (!checkForPlayerExistance(player)) {
				for (int i = 0; i < playerArray.length; i++) {
					if (playerArray[i] == null) {
						playerArray[i] = player;
						System.out.println("Added in game");
						player.UpdateStatus(3, "Join in Game");
						SendMessage(player.getName(), "Please Wait for Other Players.", 1);
						break;
					}
				}
			} else {
				System.out.println("already added");
			}
		} else {
			try {
				JSONObject object = new JSONObject();
				object.put("TAG", "TOURNAMENT_START");
				object.put("MESSAGE", "Tournament is already start you are late to join this.");
				// The late-join notice goes to the "LEAVE" target and names no player.
				BroadcastChat("LEAVE", object.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/* Lock the room. */
	void lockRoom() {
		// Passes two new, empty maps to the game room's resetPropertiesAndLockMaps.
		System.out.println("Lock Room");
		HashMap<String, Object> pro = new HashMap<String, Object>();
		HashMap<String, IUser> user = new HashMap<String, IUser>();
		getGameAdaptor().getGameRoom().resetPropertiesAndLockMaps(pro, user);
	}

	/* Start particular game */
	void StartGame() {
		// Bots from player_details are added first and synchronously, so they count in run's
		// minimum-player check; the alive check keeps a second thread from starting.
		CallingBotForTournament();
		System.out.println("Start Game ");
		if (gameThread == null || !gameThread.isAlive()) {
			gameThread = new Thread(this);
			gameThread.start();
		}
	}
	
	/* Manage the all uesr from array to manage.*/
	void ManageBoards() {
		// The level is added to Tournaments before seating, so removeUser and getGameCellByID can
		// reach its tables; starting waits 5 seconds after seating.
		TournamentLevel tl = new TournamentLevel(level);
		tl.init(playerArray, this);
		Tournaments.add(tl);
		tl.SeatManager();
		try {
			Thread.sleep(5000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		System.out.println(getTournamentID()+": Start Game ");
		tl.StartGame();
	}

	/* 
	 * After finished the round.
	 *  */
	void LookForNextLevel() {
		// Compares the number of tournament_table rows for this round with the sum of their
		// status. For example, 4 rows with a sum of 3 prints "1" running. When they match, more
		// than one completed table moves winners up, and otherwise the results are settled. With
		// no rows, getInt reads both nulls as 0, so 0 == 0 leads to ResultCalculator.
		try (Connection c = RummyDataBase.getInstance()) {
			PreparedStatement stmt = c.prepareStatement(
					"SELECT count(id) as total,sum(status) as complete FROM `tournament_table` WHERE `tournament_id` LIKE ? AND `round_id` = ?");
			stmt.setString(1, getTournamentID());
			stmt.setString(2, String.valueOf(level));
			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				int total = rs.getInt("total");
				int complete = rs.getInt("complete");
				if (total == complete) {
					System.out.println("----------------------------- Complete Level ---------------------------");
					// A single completed table means this round was the final.
					if(complete>1) {
					System.out.println(" Move For Next Level ");
					SelectForNextLevel(c);
					}else {
						ResultCalculator(c);
					}
				} else {
					System.out.println("Table is runing " + (total - complete));
				}
			}

		} catch (Exception e) {
			System.out.println(e);
		}
	}

	/* Choose the user for next level */
	void SelectForNextLevel(Connection c) {
		// Rows with player_position 1 for this round are the table winners. Each one found among
		// the slots gets level + 1, then the new level is seated or the results are settled.
		try {
			PreparedStatement stmt = c.prepareStatement(
					"SELECT * FROM `tournament_table_details` WHERE `tournament_id` LIKE ? AND round_number = ? and player_position = 1");
			stmt.setString(1, getTournamentID());
			stmt.setString(2, String.valueOf(level));
			ResultSet rs1 = stmt.executeQuery();
				System.out.println("SELECT * FROM `tournament_table_details` WHERE `tournament_id` LIKE '"
						+ getTournamentID() + "' AND round_number = '" + level
						+ "' and player_position = "+1);
				while (rs1.next()) {
					System.out.println("Pramoted Player "+rs1.getString("player_id"));
					// Slot players are named by their numeric player id in text form, which is how
					// CallingBotForTournament builds them, so the int is turned back into a string
					// to match.
					String name = rs1.getInt("player_id")+"";
					TournamentPlayer p = getPlayerByName(name);
					if(p!=null) {
					System.out.println("Pramoted for Next Level " + (level + 1));
					 // The player's tournament level stores the highest level reached.
					 // totalPlayer reads it to count who is in a level.
					 p.setTournamentLevel(level+1);
						 
					}else {
						System.out.println("Player Not Find");
					}
				}		
			
		} catch (SQLException e) {
			e.printStackTrace();
		}
		// The level advances even if the winner query failed.
		level = level + 1;
		// Example: three table winners promoted gives 3 > 1, so a new level is seated; one winner
		// leads to the final results.
		if(totalPlayer(level)>1) {
			System.out.println("Start New Level");
			ManageBoards();
		}else {
			System.out.println("Not Find User For Next Level");
			ResultCalculator(c);
		}
	}

	/* All User are Finished. so start the next level. Tables that finish together are taken one at a
	 * time, so only one of them moves the tournament on. */
	public synchronized void GameFinish() {
		// The per-table check only feeds the log line; LookForNextLevel decides from database
		// status whether the level is done, so every finishing table triggers that check.
		boolean isGameFinish = true;
		TournamentLevel tl = Tournaments.get(Tournaments.size() - 1);
		for (int i = 0; i < tl.getOpenBoard().length; i++) {
			if (!tl.getOpenBoard()[i].getMetaInfo().isGameFinish()) {
				isGameFinish = false;
				System.out.println(getTournamentID() + " Not Completed");
			}
		}
		System.out.println(getTournamentID() + " Finish Game " + isGameFinish);
		LookForNextLevel();
	}

	/* If Now is final level check it return true. */
	public boolean isFinalLevel() {
		// True when the current level has one table; calling it before any level is seated makes
		// get(-1) throw.
		TournamentLevel tl = Tournaments.get(Tournaments.size() - 1);
		if (tl.getOpenBoard().length == 1) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Logs each slot player's rank and calls UpdatePlayerRank with userLimit.
	 */
	void printGameRank() {
		for (int z = 0; z < playerArray.length; z++) {
			if (playerArray[z] != null) {
				System.out.println(playerArray[z].getName() + " Rank " + playerArray[z].getGameRank());
				playerArray[z].UpdatePlayerRank(userLimit);
			}
		}
	}
	/**
	 * Overwrites TournamentID with a fixed value and runs result settlement for it on a new
	 * connection.
	 */
	void test() {
		setTournamentID("1662440575");
		Connection c = RummyDataBase.getInstance();
		ResultCalculator(c);
	}

	/* Calculate the ranking of every user. */

	void ResultCalculator(Connection c) {
		// Walks completed rounds from the highest down. In each round it reads players in position
		// order and gives each still unranked player the next tournament_position and a shared
		// rank per position.
		try {
			int tournament_position = 1;
			int rank = 0;
			PreparedStatement stmt = c.prepareStatement(
					"SELECT DISTINCT(round_id) as round_id FROM `tournament_table` WHERE `tournament_id` LIKE ? AND `status` = 1 ORDER BY `tournament_table`.`round_id` DESC");
			PreparedStatement stmt1 = c.prepareStatement(
					"SELECT * FROM `tournament_table_details` WHERE `tournament_id` LIKE ? AND round_number = ? ORDER BY `player_position` ASC");
			PreparedStatement stmt2 = c.prepareStatement(
					"SELECT * FROM `player_details` WHERE `tournament_id` LIKE ? AND player_id = ? and tournament_position = 0");
			Statement stmt3 = c.createStatement();
			ResultSet rs2 = null;
			ResultSet rs1 = null;
			ResultSet rs = null;
			stmt.setString(1, getTournamentID());
			rs = stmt.executeQuery();
			System.out
					.println("SELECT DISTINCT(round_id) as round_id FROM `tournament_table` WHERE `tournament_id` LIKE '"
							+ getTournamentID() + "' AND `status` = 1 ORDER BY `tournament_table`.`round_id` DESC");
			while (rs.next()) {
				int tournament_level = rs.getInt("round_id");
				stmt1.setString(1, getTournamentID());
				stmt1.setString(2, String.valueOf(tournament_level));
				rs1 = stmt1.executeQuery();
				System.out.println(
						"SELECT * FROM `tournament_table_details` WHERE `tournament_id` LIKE '" + getTournamentID()
								+ "' AND round_number = '" + tournament_level + "' ORDER BY `player_position` ASC");
				// rankUsed stops a rank number being consumed by a position whose players were all
				// ranked in a higher round. Example: after final players A and B get ranks 1 and
				// 2, round 1 rows A(1), B(1), D(2) and E(2) give rank 3 to both D and E, with
				// positions 3 and 4.
				int previousposition = -1;
				boolean rankUsed = true;
				while (rs1.next()) {
					int player_id = rs1.getInt("player_id");
					if (rs1.getInt("player_position") != previousposition) {
						if (rankUsed) {
							rank = rank + 1;
							rankUsed = false;
						}
						previousposition = rs1.getInt("player_position");
					}
					System.out.println("SELECT * FROM `player_details` WHERE `tournament_id` LIKE '" + getTournamentID()
							+ "' AND player_id = '" + player_id + "' and tournament_position = 0");
					stmt2.setString(1, getTournamentID());
					stmt2.setString(2, String.valueOf(player_id));
					rs2 = stmt2.executeQuery();
					// Only rows with tournament_position 0 match, so a player ranked in a higher
					// round is skipped here.
					while (rs2.next()) {
						int id = rs2.getInt("id");
						// The level stored is the round in which the player was ranked, which
						// prizeDistribution groups by.
						stmt3.executeUpdate("UPDATE `player_details` SET `tournament_position`= " + tournament_position
								+ ",`player_rank` = '" + (rank) + "',level = '" + tournament_level + "' WHERE `id`="
								+ id);
						System.out.println("UPDATE `player_details` SET `tournament_position`= " + tournament_position
								+ ",`player_rank` = '" + (rank) + "',level = '" + tournament_level + "' WHERE `id`="
								+ id);
						tournament_position = tournament_position + 1;
						rankUsed = true;
					}
				}
			}
			stmt.close();
			stmt1.close();
			stmt2.close();
			stmt3.close();
			// Prizes are computed only when ranking raised no SQLException; the status update and
			// result broadcast below run either way.
			prizeDistribution(c);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		// Status 4; elsewhere, 1 is start, 2 running and 3 cancelled.
		UpdateTournamentStatus(4, "Complete");// last updation for finish game.
		try {
			JSONObject object = new JSONObject();
			object.put("TAG", "TOURNAMENT_RESULT");
			object.put("MESSAGE", "Tournament is finish. Here is Result");
			BroadcastChat(getTournamentID(), object.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/* Transfer the prize winner to the player account. */

	void prizeDistribution(Connection c) {
		// Sums join_fee over status-3 entries, sets aside 80%, and pays the top quarter of those
		// players. The pot is split equally across the levels that those players reached, and each
		// level's ranks take percentages from PrizeStructure.json, shared among tied players.
		// TransferWinning then credits the results.
		try {
			PreparedStatement stmt = c.prepareStatement(
					"SELECT max(player_rank),count(id) as player,sum(join_fee)as price FROM `player_details` WHERE tournament_id like ? and status = 3");
			PreparedStatement stmt1 = c.prepareStatement(
					"SELECT * FROM `player_details` WHERE tournament_id like ? and player_rank > 0 ORDER by player_rank ASC");
			PreparedStatement stmt2 = c.prepareStatement(
					"SELECT max(player_rank) as max,min(player_rank) as min ,level,count(id) FROM `player_details` WHERE tournament_id like ? and level>0 group by level ORDER BY `player_details`.`level` ASC");
			PreparedStatement stmt3 = c.prepareStatement(
					"SELECT count(id) as user FROM `player_details` WHERE tournament_id like ? and player_rank = ?");
			PreparedStatement stmt4 = c.prepareStatement(
					"UPDATE `player_details` SET `player_prize` = ? WHERE `player_rank`= ? and tournament_id like ?");
			ResultSet rs = null;
			ResultSet rs1 = null;
			ResultSet rs2 = null;
			ResultSet rs3 = null;
			stmt.setString(1, getTournamentID());
			rs = stmt.executeQuery();
			while (rs.next()) {
				int numberOfPlayer = rs.getInt("player");
				float total_amount = rs.getInt("price");
				// 80% of the summed join fees is paid out. Example: 20 paying players at 10 each
				// give 200, so payout is 160. getInt drops any fractional fee before the sum is used.
				float payout = ((total_amount * 80.0f) / 100.0f);
				// Integer division: 20 players give 5 paid places, and 10 give 2.
				int beneficary = numberOfPlayer / 4;
				stmt1.setString(1, getTournamentID());
				rs1 = stmt1.executeQuery();
				int LastRank = 0,level=0,people=0,existLevel=0;
				// Over the first beneficary ranked rows, this counts the distinct levels and
				// records the highest rank in LastRank; later rows are read but ignored.
				while (rs1.next()) {
					people++;
					int rank = rs1.getInt("player_rank");
					if(people<=beneficary) {
					if(existLevel!=rs1.getInt("level")) {
						existLevel = rs1.getInt("level");
						level++;
					}
					if(LastRank<rank) {
						LastRank = rank;
					}
					}
				}
				System.out.println("Price " + payout + " Rank " + LastRank+ " Level "+level+" Beneficary "+beneficary);
				// Example: a payout of 160 over 2 levels gives a CellPrize of 80 each.
				float CellPrize = payout / level;
				stmt2.setString(1, getTournamentID());
				rs2 = stmt2.executeQuery();
				System.out.println("SELECT max(player_rank) as max,min(player_rank) as min ,level,count(id) FROM `player_details` WHERE tournament_id like '"
						+ getTournamentID() + "' and level>0 group by level ORDER BY `player_details`.`level` ASC");
				while (rs2.next()) {
					int min = rs2.getInt("min");
					int max = rs2.getInt("max");
					// Ranks above LastRank are cut off. Example: a level holding ranks 3..6 with
					// LastRank 5 pays ranks 3..5, so the slot is 3; a level that lies wholly above
					// LastRank is skipped.
					int slot = (max-min)+1;
					if(max>LastRank) {
						max = LastRank;
					}
					System.out.println("Level "+rs2.getInt("level")+" min : "+min+" max : "+max);
					if(max>=min) {
					slot = (max-min)+1;
					System.out.println("Level "+rs2.getInt("level")+" Prize Slot "+slot);
					try {
					// The slot count selects the percentage array, and index walks it from the
					// level's lowest rank upward.
					JSONArray prizeArray = prizeSloatValue(slot);
					System.out.print("\tPrize "+prizeArray.toString());
					int index=0;
					for (int i = min; i <= max; i++) {
						int sameRankNumber = 1;
						stmt3.setString(1, getTournamentID());
						stmt3.setString(2, String.valueOf(i));
						rs3 = stmt3.executeQuery();
						System.out.println("SELECT count(id) as user FROM `player_details` WHERE tournament_id like '"+ getTournamentID() + "' and player_rank = '" + i + "'");
						int percentage = prizeArray.getInt(index);
						System.out.println("Prize Slot "+percentage);
						// Example: CellPrize 80 at 50% gives 40; two players tied at this rank
						// receive 20 each.
						float prize = (CellPrize * percentage)/100.0f;
						while (rs3.next()) {
							int users = rs3.getInt("user");
							// The players tied at this rank share its prize.
							if(users>sameRankNumber) {
								sameRankNumber = users;
							}
							float eachUser = prize / sameRankNumber;
						// The update matches every row of this rank, so each tied player gets the
						// same share.
						stmt4.setString(1, String.valueOf(eachUser));
						stmt4.setInt(2, i);
						stmt4.setString(3, getTournamentID());
						stmt4.executeUpdate();
						}
						index++;
					}
					}catch(Exception e) {
						e.printStackTrace();
					}
					}
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		// Runs even after an SQLException above, and TransferWinning closes the connection it
		// receives.
		TransferWinning(c);
	}
	
	/*
	 * This function help to calculating the user percent based on number of player.
	 * Enter the ranking of the user and get return the percent.
	 *  */

	JSONArray prizeSloatValue(int val) {
		// Reads PrizeStructure.json from the working directory on every call and returns the array
		// keyed by the slot count as text, such as "3". Any failure, including a missing file or
		// key, returns null; the caller's catch then skips that level.
		String prizeStructureFile = System.getProperty("user.dir") + System.getProperty("file.separator")
				+ "PrizeStructure.json";
		File file = new File(prizeStructureFile);
		try (BufferedReader br = new BufferedReader(new FileReader(file))) {
			String line;
			StringBuilder sb = new StringBuilder();
			while ((line = br.readLine()) != null) {
				sb.append(line);
			}
			String contents = sb.toString();
			JSONObject jsonObject = new JSONObject(contents);
			return jsonObject.getJSONArray(""+val);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/* Getting the number of player based on same ranking. */
	
	int getNumberOfRankPlayer(int rank) {
		// Counts slot players whose game rank equals rank; empty slots are ignored.
		int total = 0;
		for (int i = 0; i < playerArray.length; i++) {
			if (playerArray[i] != null) {
				if (playerArray[i].getGameRank() == rank) {
					total++;
				}
			}
		}
		return total;
	}

	/* Calculating the total number of player in array. */
	
	int totalJoinPlayer() {
		// Counts filled slots; run needs at least 2 to start the first round.
		int total = 0;
		for (int i = 0; i < playerArray.length; i++) {
			if (playerArray[i] != null) {
				total++;
			}
		}
		return total;
	}
	
	/* Return Player by name */

	TournamentPlayer getPlayerByName(String name) {
		// Returns the first slot player whose getName equals name, or null; name must not be null.
		for (int z = 0; z < playerArray.length; z++) {
			if (playerArray[z] != null) {
				System.out.println(playerArray[z].getName()+" : "+name);
				if (name.equals(playerArray[z].getName())) {
					System.out.println("Name Match");
					return playerArray[z];
				} else {
					System.out.println("Name not Match");
				}
			}
		}
		return null;
	}

	/* Total Number of player in particular level */

	int totalPlayer(int level) {
		// Since a promoted player stores the highest level reached, this counts the players
		// promoted into the given level.
		int count = 0;
		for (int i = 0; i < playerArray.length; i++) {
			if (playerArray[i] != null) {
				if (playerArray[i].getTournamentLevel() == level) {
					count++;
				}
			}
		}
		return count;
	}

	/* Print all user levels. */

	void printLevelofPlayer() {
		System.out.println("******************************************");
		for (int z = 0; z < playerArray.length; z++) {
			if (playerArray[z] != null) {
				System.out.println(playerArray[z].getName() + " : " + playerArray[z].getTournamentLevel());
			}
		}
		System.out.println("******************************************");
	}

	/* Checking if the player is already added. */
	
	private boolean checkForPlayerExistance(TournamentPlayer player) {
		// Players are matched by getName, so two join requests with the same name fill one slot.
		for (int i = 0; i < playerArray.length; i++) {
			if (playerArray[i] != null) {
				if (playerArray[i].getName().equals(player.getName())) {
					player = (playerArray[i]);
					return true;
				}
			}
		}
		return false;
	}

	public CustomRoom getGameAdaptor() {
		return gameAdaptor;
	}

	public void setGameAdaptor(CustomRoom gameAdaptor) {
		this.gameAdaptor = gameAdaptor;
	}

	public int getGameType() {
		return GameType;
	}

	public void setGameType(int gameType) {
		GameType = gameType;
	}

	public float getGamePrice() {
		return GamePrice;
	}

	public void setGamePrice(float gamePrice) {
		GamePrice = gamePrice;
	}

	public int getTokenLimit() {
		return TokenLimit;
	}

	public void setTokenLimit(int tokenLimit) {
		TokenLimit = tokenLimit;
	}

	public int getUserLimit() {
		return userLimit;
	}

	public void setUserLimit(int userLimit) {
		this.userLimit = userLimit;
	}

	public void setGameEntry(int gameEntry) {
	}

	/**
	 * The first argument is passed through as the room-id argument; the targets used include the
	 * tournament id, "LEAVE", "MESSAGE" and cell ids. With no room set, the message is only
	 * logged.
	 */
	public void BroadcastChat(String RoomID, String msg) {
		System.out.println(RoomID + " => " + msg);
		if (room != null)
			room.BroadcastChat(RoomID, msg);
	}

	/* get the notify when the time exceeds. */
	@Override
	public void run() {
		// Runs on the thread from StartGame. It starts the first round when two or more players,
		// bots included, have joined; otherwise it writes status 3 and sends a cancellation notice
		// addressed to "-1".
		if (!startTournament) {
			int total = totalJoinPlayer();
			if (total > 1) {
				StartTournamentFirstRound();
			} else {
				UpdateTournamentStatus(3, "Cancelled");
				SendMessage("-1", "Tournament has been cancelled due to not joinning minimum player.", 2);
			}
		}
	}

	/* Start the first round of the tournament. */
	
	private void StartTournamentFirstRound() {
		// The flag is set before the refunds and seating, so joins arriving during them are turned
		// away.
		System.out.println("Start Game");
		UpdateTournamentStatus(2, "Running");
		startTournament = true;
		TransferRefund();
		ManageBoards();
	}

	/* If any vacant move then add the bot in tournament. */

	private void CallingBotForTournament() {
		// Each player_details row with is_prime 0 becomes a TournamentPlayer named by its
		// player_id. When getUserJoiningDetail returns true, the player is marked as a bot and
		// goes through addUser into a join slot.
		try {
			Connection c = RummyDataBase.getInstance();
			PreparedStatement stmt = c.prepareStatement(
					"SELECT * FROM  `player_details` where tournament_id like ? and is_prime = 0 ");
			System.out.println("SELECT * FROM  `player_details` where tournament_id like '" + getTournamentID()
					+ "' and is_prime = 0 ");
			stmt.setString(1, getTournamentID());
			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				TournamentPlayer player = new TournamentPlayer("" + rs.getInt("player_id"), (Room) getRoom(), null,
						(Zone) getGameAdaptor().getIzone(), this);
				if (getGameType() == Game.TOURNAMENT && player.getUserJoiningDetail()) {
					player.setBot(true);
					addUser(player);
				}
			}
			stmt.close();
			c.close();
		} catch (Exception e) {
			System.out.println(e);
		}
	}

	/* To refind the balence for the user. */
	
	public void TransferRefund() {
		// Credits join_fee back to every status-1 entry and moves it to status 6, so a later call
		// does not refund it again.
		try {
			Connection c = RummyDataBase.getInstance();
			PreparedStatement stmt = c.prepareStatement(
					"SELECT * FROM  `player_details` where tournament_id like ? and status = 1");
			System.out.println(
					"SELECT * FROM  `player_details` where tournament_id like '" + getTournamentID() + "' and status = 1");
			stmt.setString(1, getTournamentID());
			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				System.out.println("Transfer Coin to " + rs.getInt("player_id") + " total " + rs.getInt("join_fee")
						+ " in " + getTournamentID());
				TransferCoin(c, rs.getInt("player_id"), rs.getInt("join_fee"));
				PreparedStatement update = c.prepareStatement(
						"Update `player_details`  Set status = 6 where tournament_id like ? and player_id = ?");
				update.setString(1, getTournamentID());
				update.setString(2, String.valueOf(rs.getInt("player_id")));
				update.executeUpdate();
				update.close();
				System.out.println("Update `player_details`  Set status = 6 where tournament_id like '"
						+ getTournamentID() + "' and player_id = '" + rs.getInt("player_id") + "'");
			}
			stmt.close();
			c.close();
		} catch (Exception e) {
			System.out.println(e);
		}
	}

	/* Tranfer all the winning amount of the user. */
	
	public void TransferWinning(Connection c) {
		try {
			System.out.println("Transfer Winning");
			PreparedStatement stmt = c.prepareStatement(
					"SELECT * FROM  `player_details` where tournament_id like ? and player_rank>0");
			System.out.println("SELECT * FROM  `player_details` where tournament_id like '" + getTournamentID()
					+ "' and player_rank>0");
			stmt.setString(1, getTournamentID());
			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				if (rs.getFloat("player_prize") > 0) {
					TransferCoin(c, rs.getInt("player_id"), rs.getInt("player_prize"));
				}
			}
			stmt.close();
			c.close();
		} catch (Exception e) {
			System.out.println(e);
		}
	}

	/* Transfer the balence to particular user. */
	
	public void TransferCoin(Connection c, int playerID, int amount) {
		// Adds amount to coin and logs a transaction whose balance is the coin and deposit_coin
		// read before the update plus amount. Example: coin 100, deposit 50 and amount 20 give
		// 170. Refunds and winnings both use the description 'Tourn. Refund'.
		try {
			Statement stmt = c.createStatement();
			ResultSet rs = stmt.executeQuery("SELECT `coin`,`deposit_coin` FROM `user` WHERE id = " + playerID);
			while (rs.next()) {
				int coin = rs.getInt("coin");
				int deposit = rs.getInt("deposit_coin");
				System.out.println("UPDATE `user` SET `coin`=`coin`+" + amount + " WHERE `id`= " + playerID);
				stmt.executeUpdate("UPDATE `user` SET `coin`=`coin`+" + amount + " WHERE `id`= " + playerID);
				float playercoin = coin+deposit+amount;
				stmt.executeUpdate(
						"INSERT INTO `user_transaction`( `user_id`, `amount`, `description`,`balance`) VALUES ('"
								+ playerID + "','" + amount + "','Tourn. Refund','"+playercoin+"')");
				System.out.println(
						"INSERT INTO `user_transaction`( `user_id`, `amount`, `description`,`balance`) VALUES ('"
								+ playerID + "','" + amount + "','Tourn. Refund','"+playercoin+"')");
			}
			rs.close();
			stmt.close();
		} catch (Exception e) {
			System.out.println(e);
		}
	}

	/* Send the message to all the tournament player. */
	
	public void SendMessage(String player, String message, int state) {
		// Broadcasts to the "MESSAGE" target with the player id in the PLAYER field; state is sent
		// as text.
		try {
			JSONObject object = new JSONObject();
			object.put("TAG", "NOTIFICATION");
			object.put("MESSAGE", message);
			object.put("STATE", "" + state);
			object.put("PLAYER", player);
			BroadcastChat("MESSAGE", object.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public IRoom getRoom() {
		return room;
	}

	public void setRoom(IRoom room) {
		this.room = room;
	}

	public TournamentPlayer[] getPlayerArray() {
		return playerArray;
	}

	public void setPlayerArray(TournamentPlayer[] playerArray) {
		this.playerArray = playerArray;
	}

	/**
	 * Tournament players are not resumed here; only the single table handles resume.
	 */
	public void userResume(String name) {
		if (GameType != Game.TOURNAMENT)
			OpenBoard[0].userResume(name);
	}

	/**
	 * In tournaments, it finds the player's cell in the current level and removes them from that
	 * game.
	 */
	public void removeUser(String name) {
		if (GameType != Game.TOURNAMENT)
			OpenBoard[0].removeUser(name);
		// before the first level is seated there is no table to leave
		else if (Tournaments.size() > 0) {
			TournamentLevel tl = Tournaments.get(Tournaments.size() - 1);
			String CellId = tl.getCellIDByPlayer(name);
			System.out.println("Game ID is " + CellId);
			Game game = getGameCellByID(CellId);
			if (game != null) {
				game.removeUser(name);
			} else {
				System.out.println("Room not find");
			}
		}
	}

	public void pauseUser(String name) {
	}

	
	public void setManager(DBManager manager) {
	}

	/* Sending the particular cell id from the user request. */
	
	public void checkCellID(String name, JSONObject requestJson) {
		// A CELL value of 0 asks for the caller's table id. Tournaments answer from the current
		// level, and single tables answer with the one game id; other values are only logged or
		// ignored. A missing CELL key is printed in tournaments and silently ignored otherwise.
		if (GameType == Game.TOURNAMENT) {
			// It's Tournament
			try {
				int cell = requestJson.getInt("CELL");
				System.out.println("Calling cell");
				if (cell == 0) {
					System.out.println("GetCell");
					if (Tournaments.size() > 0) {
						System.out.println("Tournament Finds");
						TournamentLevel tl = Tournaments.get(Tournaments.size() - 1);
						String CellId = tl.getCellIDByPlayer(name);
						SendCellID(name, CellId);
					} else {
						System.out.println("Tournament Not A");
					}
				} else {
					System.out.println("Cell ID get " + cell);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			try {
				int cell = requestJson.getInt("CELL");
				if (cell == 0) {
					SendCellID(name, OpenBoard[0].getGameID());
				}
			} catch (JSONException e) {

			}
		}

	}

	/* Getting the player in database. */
	
	public TournamentPlayer getBotPlayer() {
		// Opens its own connection to pick one random user of user_type 1; it returns null when no
		// row matches or on any error.
		TournamentPlayer p = null;
		try {
			Connection c = RummyDataBase.getInstance();
			Statement stmt = c.createStatement();
			ResultSet rs = stmt.executeQuery("SELECT * FROM `user` WHERE user_type = 1 ORDER BY rand() limit 1");
			while (rs.next()) {
				String id = rs.getString("id");
				p = new TournamentPlayer(id, (Room) getRoom(), null, null, this);
				p.setPlayerName(rs.getString("name"));
				p.setAvatar(rs.getString("image"));
			}
			rs.close();
			stmt.close();
			c.close();
		} catch (Exception e) {
			System.out.println(e);
		}
		return p;
	}
	
	/* Check whether bots are enabled in the admin settings. */
	
	public boolean BotAllow(Player player) {
		// True if any admin row has cash_bot set to 1; the connection is closed by
		// try-with-resources.
		try (Connection c = RummyDataBase.getInstance()) {
			Statement stmt = c.createStatement();
			ResultSet rs = stmt.executeQuery("SELECT * FROM `admin` WHERE 1");
			while (rs.next()) {
				int cashBot = rs.getInt("cash_bot");
				if (cashBot == 1) {
					rs.close();
					stmt.close();
					return true;
				}
			}

		} catch (Exception e) {
			System.out.println(e);
		}

		return false;

	}

	/* get the tournament information. */
	
	public void getTournamentDetails() {
		// Loads the tournament settings from league_match by game id and calls FetchGameParameter
		// for each row found.
		System.out.println("getTournamentDetails");
		try {
			Connection c = RummyDataBase.getInstance();
			PreparedStatement stmt = c.prepareStatement("SELECT * FROM `league_match` WHERE game_id like ?");
			stmt.setString(1, getTournamentID());
			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				GamePrice = rs.getInt("entry_fee");
				userLimit = rs.getInt("max_player");
				GameType = rs.getInt("game_type");
				BoardUser = rs.getInt("board_user");
				PramotedPlayer = rs.getInt("promoted_player");
				// BoardUser ends as 4 whatever board_user holds, so tournament slots are userLimit
				// × 4.
				BoardUser=4;
				FetchGameParameter();
			}
			rs.close();
			stmt.close();
			c.close();
		} catch (Exception e) {
			System.out.println(e);
		}
	}

	/* Update the table details */
	
	public void UpdateTournamentStatus(int status, String status_string) {
		// Writes status asynchronously on a new timer one second later, so the caller continues
		// before the row changes; errors are only printed.
		Timer PlayerTimer = new Timer();
		TimerTask task = new TimerTask() {
			@Override
			public void run() {
				try {
					Connection c = RummyDataBase.getInstance();
					PreparedStatement stmt = c.prepareStatement(
							"UPDATE `tournament_list` SET `status` = ?,status_string = ? WHERE tournament_id like ?");
					stmt.setString(1, String.valueOf(status));
					stmt.setString(2, status_string);
					stmt.setString(3, getTournamentID());
					stmt.executeUpdate();
					stmt.close();
					c.close();
				} catch (Exception e) {
					System.out.println(e);
				}
				// this was the timer's only task, so its thread ends with it
				PlayerTimer.cancel();
			}
		};
		PlayerTimer.schedule(task, 1000);
	}

	/* Return Particualr Cell Details */
	
	public Game getGameCellByID(String id) {
		// Looks only in the current level; before any level is seated, it returns null.
		if (Tournaments.size() > 0) {
			System.out.println("Tournament finds");
			TournamentLevel tl = Tournaments.get(Tournaments.size() - 1);
			return tl.getCellByID(id);
		} else {
			System.out.println("No tournament found");
		}
		return null;
	}
	
	/* Send cell id to the player after sucessfully join. */
	
	public void SendCellID(String player, String CellID) {
		// Sends the cell id with the cell id itself as the broadcast target, and names the player
		// in the PLAYER field.
		try {
			JSONObject object = new JSONObject();
			object.put("TAG", "NEW_CELL");
			object.put("CELL", CellID);
			object.put("PLAYER", player);
			BroadcastChat(CellID, object.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public Game[] getOpenBoard() {
		return OpenBoard;
	}

	public void setOpenBoard(Game[] openBoard) {
		OpenBoard = openBoard;
	}


	public int getPramotedPlayer() {
		return PramotedPlayer;
	}

	public void setPramotedPlayer(int pramotedPlayer) {
		PramotedPlayer = pramotedPlayer;
	}
}
