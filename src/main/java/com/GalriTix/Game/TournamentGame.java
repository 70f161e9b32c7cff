/*
 * Ends each round of a tournament table and settles the table's final result. afterGameComplete
 * scores the finished round, writes each player's row to tournament_table_details, then either
 * schedules another round after a countdown or calls finalRoundDone. finalRoundDone decides the
 * end: with at least two active players the game finishes only when no more than one player holds
 * the top score, and with fewer the last active player takes the prize pool. Each Timer task sends
 * a ten-step countdown, one message a second, before acting, and metaInfo.isGameFinish keeps a
 * finished table from being settled twice. finishGame ends in sendUserResult, which ranks the
 * stored rows and tells the tournament manager the table is done.
 */
package com.GalriTix.Game;

import com.GalriTix.GameComponent.Event;
import com.GalriTix.GameRules.RummyDataBase;
import com.GalriTix.MessageTags.TableTags;
import com.GalriTix.Tournament.TournamentManager;

import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Timer;
import java.util.TimerTask;

/**
 * This class specific to tournamnet game level
 * Tournament Game logic 
 */
public class TournamentGame extends Game {

	/**
	 * 
	 * @param tManager Tournament manager
	 * @param level    Tournament level
	 */
	public TournamentGame(TournamentManager tManager, int level) {
		super(tManager, level);
	}

	/**
	 *This method call after each game complete
	 */
	@Override
	public void afterGameComplete() {

		getGameAdaptor().writeLog(getRoom().getId() + " All player is declare.");
		finalScoreBoard();
		// Runs after finalScoreBoard, so the rows it writes already hold the winner's score with
		// the other declared players' points added.
		updateRecord();
		setGameRunning(false);
		notification.sendMessage("REMOVE_ALL_CARDS", Event.State.NONE);
		resetAllPlayer();
		// Another round is played only while rounds remain: with max 3 and current 3, play goes
		// straight to finalRoundDone.
		if (getGameDetail().getMaxRound() > getGameDetail().getCurrentRound()) {
			if (currentActivePlayers() >= 2) {
				waitforNextRound();
			} else {
				finalRoundDone();
			}
		} else {
			getGameAdaptor().writeLog("Max round is done");
			finalRoundDone();
		}
	}

	/**
	 * Start Next Round
	 */
	void moveNextRound() {
		// Round flags are cleared before rejoining players come back and before startRound runs.
		setResultShow(false);
		setGameOver(false);
		splitDone = false;
		setWinerFound(false);
		splitRequest = false;
		setGameRunning(true);
		notification.sendMessage("HIDE_SPLIT_BUTTON", Event.State.NONE);
		for (int i = 0; i < playerArray.length; i++) {

			Player player = playerArray[i];
			// A player waiting to rejoin becomes ACTIVE, has their rejoin count raised and
			// submitFeeForGame called, and re-enters one point above what getHighestPoint returns
			// for them: 80 gives 81.
			if (player != null && player.getPlayerStatus() == TableTags.READY_TO_REJOIN) {
				player.setPlayerStatus(TableTags.ACTIVE);
				player.setReJoinCounter(player.getReJoinCounter() + 1);
				player.submitFeeForGame();
				player.getPlayerScore().setScore(getHighestPoint(player) + 1);
			}

		}
		startRound();
	}

	/**
	 * 
	 * Waiting For Next Round
	 */
	void waitforNextRound() {
		notification.sendMessage("REMOVE_ALL_CARDS", Event.State.NONE); // remove all card from table
		// Each call creates its own Timer. The task starts after 1 s, sends 10 down to 1 a second
		// apart, waits one more second, then runs moveNextRound on the timer thread, about 12 s in
		// all.
		Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			public void run() {

				for (int i = 10; i > 0; i--) {
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					notification.sendMessage("RESULT_MESSAGE", "" + i, Event.State.NONE);
				}
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				moveNextRound();
			}
		}, 1000);
	}

	/**
	 * This method call when last player left in table and other player lost
	 */
	void lastPlayerWinner() {
		System.out.println("Last player");
		if (metaInfo.isGameFinish() == false) {
			Player player = getLastActivePlayer();
			if (player != null) {
				player.setWinner(true);
				try {
					// Checked again before any money moves, so a finish that happens between the
					// two checks pays no second prize.
					if (metaInfo.isGameFinish() == false) {
						setGameisStart(false);
						metaInfo.setGameFinish(true);
						GameLevel = State.GAME_WINNER;
						notification.sendGameState(GameLevel);
						// The pool is the number of players times the game price, and the
						// commission is 10 percent (0.01 * 10). With 4 players at 50 the pool is
						// 200, the commission 20 and the winner gets 180.
						float feeForGame = numberOfPlayer() * getGameDetail().getGamePrice();
						float commissionPrice = (float) (feeForGame * 0.01 * 10); // commissionFee
						float amount = (feeForGame - commissionPrice); // final fee after deduct commission
						System.out.println("Final Total Fee " + amount);
						AddGameCommission(feeForGame, commissionPrice); // commissionFee here
						player.winnerCoins(amount); // Update Player Amount
						metaInfo.setWinnerPlayer(player.getName());
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// Runs even when no active player is found, and in that case every seated player gets
			// a loss notice with their final amount.
			for (int j = 0; j < playerArray.length; j++) {
				Player player1 = playerArray[j];
				if (player1 != null) {
					if (player1.isWinner()) {
						notification.sendGameWinner(player1, player1.getFinalAmount());
					} else {
						notification.sendGameLoss(player1, player1.getFinalAmount());
					}
				}
			}
		}
	}

	/**
	 * Final Round done
	 */
	void finalRoundDone() {
		if (currentActivePlayers() >= 2) {
			int number = numberOfMaximumScorePlayer(); // players sharing the maximum score
			getGameAdaptor().writeLog(" minimium player " + number);
			// A single leader, or no player scoring above 0, ends the table at once; a tie on the
			// top score leaves the game open for the timer below.
			if (number <= 1) {
				setGameisStart(false);
				finishGame();
			}
		} else {
			// find winner

			lastPlayerWinner();
		}
		// While the game is still open, for example after a tie, the timer waits through a
		// ten-second countdown and then decides again.
		if (metaInfo.isGameFinish() == false) {
			Timer timer = new Timer();
			timer.schedule(new TimerTask() {
				public void run() {

					for (int i = 10; i > 0; i--) {
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						notification.sendMessage("RESULT_MESSAGE", "" + i, Event.State.NONE);
					}

					// Active players and the top score are read again after the countdown; a tie
					// resets players and plays another round, otherwise the game finishes.
					if (currentActivePlayers() >= 2) {
						int number = numberOfMaximumScorePlayer(); // players sharing the maximum score
						getGameAdaptor().writeLog(" minimium player " + number);
						if (number > 1) {
							resetAllPlayer();
							moveNextRound();
						} else {
							setGameisStart(false);
							finishGame();
						}
					} else {
						lastPlayerWinner();
					}
				}
			}, 1000);
		}
	}

	/**
	 * 
	 * @return Last Active Player in game
	 */
	Player getLastActivePlayer() {
		// Returns the first ACTIVE player in seat order, or null when none is active.
		for (int i = 0; i < playerArray.length; i++) {
			if (playerArray[i] != null && playerArray[i].getPlayerStatus() == TableTags.ACTIVE) {
				return playerArray[i];
			}
		}
		return null;
	}

	/**
	 * 
	 * Final Score board
	 */
	@Override
	public void finalScoreBoard() {

		// Also sets the result panel on every player's scene.
		gameSyncronize.setResultPanel(true);
		// Sum of the points of every declared player who did not win; it is added to the winner's
		// score.
		int winningScore = 0;

		// update all player score
		for (int i = 0; i < playerArray.length; i++) {

			Player player = playerArray[i];

			// Players who have not declared add nothing and get no result broadcast.
			if (player != null && player.isCardDeclare()) {

				player.getAllDealCards();
				if (player.isWinner() == false) {
					winningScore += player.getPlayerScore().getPoint();
					notification.broadCastChat(player.sendUserResult(player.getPlayerScore().getScore()), Event.State.RESULT,
							player.getName());
				}

			}
		}

		// A second pass, so the sum is complete before the winner is credited: losers with 20 and
		// 35 points add 55 to the winner's score.
		for (int i = 0; i < playerArray.length; i++) {

			Player player = playerArray[i];

			if (player != null && player.isCardDeclare() && player.isWinner()) {
				GameLevel = State.ROUND_WINNER;
				notification.sendGameState(GameLevel);
				player.getPlayerScore().setScore(player.getPlayerScore().getScore() + winningScore);
				notification.broadCastChat(player.sendUserResult(player.getPlayerScore().getScore()), Event.State.RESULT,
						player.getName());

			}
		}
	}

	/**
	 * 
	 * @param player deal player object
	 *               update deal entry in sql db
	 */
	void UpdatetablePlayerRecord(Player player) {
		// try-with-resources closes the connection, and any failure is logged and swallowed, so
		// updateRecord goes on to the next player.
		try (Connection c = RummyDataBase.getInstance()) {
			// One row per table, tournament, level and player. On a duplicate key only score and
			// status change, with status 1 for the winner and 0 otherwise. All values are bound as
			// strings.
			String sql = "INSERT INTO `tournament_table_details`(`table_id`, `tournament_id`, `round_number`, `player_id`, `score`, `player_name`) VALUES (?,?,?,?,?,?)"
					+ "ON DUPLICATE KEY UPDATE score = ?,status = ?";
			PreparedStatement stmt = c.prepareStatement(sql);
			stmt.setString(1, String.valueOf(getGameID()));
			stmt.setString(2, String.valueOf(gettManager().getTournamentID()));
			stmt.setString(3, String.valueOf(tournament_level));
			stmt.setString(4, player.getName());
			stmt.setString(5, String.valueOf(player.getPlayerScore().getScore()));
			stmt.setString(6, player.getDisplayName());
			stmt.setString(7, String.valueOf(player.getPlayerScore().getScore()));
			stmt.setString(8, String.valueOf((player.isWinner()) ? 1 : 0));

			stmt.executeUpdate();
			stmt.close();
		} catch (Exception e) {

			getGameAdaptor().writeLog(e);
		}

	}

	/**
	 * 
	 * @return Maximum Score Player Number
	 */
	int numberOfMaximumScorePlayer() {
		// Max starts at 0, so scores at or below 0 never raise it, and players with status 5 are
		// left out of the max and of the count.
		float max = 0;
		int count = 0;
		for (int i = 0; i < playerArray.length; i++) {
			if (playerArray[i] != null && playerArray[i].getPlayerStatus() != TableTags.REMOVE) {
				if (playerArray[i].getPlayerScore().getScore() > max) {
					max = playerArray[i].getPlayerScore().getScore();
				}
			}
		}
		getGameAdaptor().writeLog("Maximum Score is " + max);
		// Counts players whose score equals max exactly: scores 90, 90 and 40 give 2. If every
		// score is at or below 0, this counts the players scoring exactly 0.
		for (int i = 0; i < playerArray.length; i++) {
			if (playerArray[i] != null && playerArray[i].getPlayerStatus() != TableTags.REMOVE) {
				if (playerArray[i].getPlayerScore().getScore() == max) {
					getGameAdaptor().writeLog(playerArray[i].getDisplayName() + " has maximum score  " + max);
					count++;
				}
			}
		}

		return count;
	}

	/**
	 * 
	 * @return Maximum Score Player
	 */
	Player getMaxScorePlayer() {
		Player player = null;
		// The strict > keeps the first seat among tied leaders, and the result is null when no
		// counted player scores above 0.
		float max = 0;
		for (int i = 0; i < playerArray.length; i++) {
			if (playerArray[i] != null && playerArray[i].getPlayerStatus() != TableTags.REMOVE) {
				if (playerArray[i].getPlayerScore().getScore() > max) {
					max = playerArray[i].getPlayerScore().getScore();
					player = playerArray[i];
				}
			}
		}
		return player;
	}

	/**
	 * Writes a row for every seated player, whatever their status.
	 */
	void updateRecord() {
		for (int i = 0; i < playerArray.length; i++) {
			if (playerArray[i] != null) {
				UpdatetablePlayerRecord(playerArray[i]);
			}
		}
	}

	/**
	 * When game finish
	 */
	@Override
	public void finishGame() {
		getGameAdaptor().writeLog(getRoom().getId() + " Deal Game");
		removeRoundWinner();
		// When the finish is already marked, results are sent at once with no countdown; when no
		// leader is found, nothing is sent.
		if (metaInfo.isGameFinish() == false) {
			Player player = getMaxScorePlayer();
			if (player != null) {
				player.setWinner(true);
				// Marked at once, as DealGame does, so finalRoundDone schedules no second finish.
				metaInfo.setGameFinish(true);
				GameLevel = State.GAME_WINNER;
				notification.sendGameState(GameLevel);
				// Written again so the winner's status 1 is stored before sendUserResult ranks the
				// rows.
				updateRecord();
				Timer timer = new Timer();
				timer.schedule(new TimerTask() {
					public void run() {
						for (int i = 10; i > 0; i--) {
							try {
								Thread.sleep(1000);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							notification.sendMessage("RESULT_MESSAGE", "" + i, Event.State.NONE);
						}

						sendUserResult();

					}
				}, 1000);
			}
		} else {
			sendUserResult();
		}
	}

	/**
	 * Send User Result and update report in database
	 */
	void sendUserResult() {
		try (Connection c = RummyDataBase.getInstance()) {
			Statement stmt = c.createStatement();
			Statement stmt1 = c.createStatement();

			// Marks the table complete with the current active player count and level; on a
			// duplicate key only the status fields change.
			String sql = "INSERT INTO `tournament_table`(`table_id`, `tournament_id`, `number_of_player`, `round_id`, `promoted_player`,`status`,`status_string`) VALUES ('"
					+ getGameID() + "','" + gettManager().getTournamentID() + "','" + currentActivePlayers() + "','"
					+ tournament_level + "','1','1','Complete')ON DUPLICATE KEY UPDATE status = 1, status_string = 'Complete' ";
			stmt.executeUpdate(sql);
			System.out.println("SELECT * FROM `tournament_table_details` WHERE `table_id` LIKE '" + getGameID()
					+ "' AND `tournament_id` LIKE '" + gettManager().getTournamentID()
					+ "' ORDER BY `tournament_table_details`.`score` DESC");
			// Reads the table's rows with the highest score first, and the loop stores positions
			// 1, 2, 3 in that order; tied scores get consecutive positions in the order the
			// database returns them.
			ResultSet rs = stmt.executeQuery("SELECT * FROM `tournament_table_details` WHERE `table_id` LIKE '"
					+ getGameID() + "' AND `tournament_id` LIKE '" + gettManager().getTournamentID()
					+ "' ORDER BY `tournament_table_details`.`score` DESC");
			int i = 1;

			while (rs.next()) {
				System.out.println("UPDATE `tournament_table_details` SET `player_position`= '" + i + "' WHERE `id`="
						+ rs.getInt("id"));
				// A second Statement is used because running another statement on stmt would close
				// rs while it is still being read.
				stmt1.executeUpdate(
						"UPDATE `tournament_table_details` SET `player_position`= '" + i + "' WHERE `id`=" + rs.getInt("id"));
				i++;
			}
			stmt.close();
			stmt1.close();
		} catch (Exception e) {
			System.out.println(e);
		}
		// These steps run even when the database work failed, since the catch only prints the
		// error.
		GameLevel = State.NONE;
		notification.sendGameState(GameLevel);
		metaInfo.setGameFinish(true);
		notification.RoundFinish();
		gettManager().GameFinish();
	}
}
