/*
 * Runs deal-style rummy over a fixed number of rounds on top of Game. After each round,
 * afterGameComplete scores it, with the round winner collecting the declared losers' points. It
 * then either schedules the next round on a timer or starts final settlement. Settlement picks the
 * highest total score, plays another round on a tie at the top, and gives the game to the last
 * active player if only one remains. The winner receives the pooled fees less commission, results
 * are broadcast and the room closes; metaInfo's finish flag stops the payout from running twice.
 */
package com.GalriTix.Game;

import com.GalriTix.GameComponent.Event;
import com.GalriTix.MessageTags.TableTags;
import com.GalriTix.Tournament.TournamentManager;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class DealGame extends Game {

	public DealGame(TournamentManager tournamentManager, int level) {
		super(tournamentManager, level);
		getGameAdaptor().writeLog("Deal Game");
	}

	@Override
	public void afterGameComplete() {

		GameLevel = Game.State.RESULT;

		getGameAdaptor().writeLog(getRoom().getId() + " All player is declare.");

		finalScoreBoard();
		setGameRunning(false);
		this.notification.sendMessage("REMOVE_ALL_CARDS", Event.State.NONE);
		this.resetAllPlayer();

		// Another round is played only while rounds remain and at least two players are active;
		// otherwise settlement starts now, even with rounds left.
		if (this.getGameDetail().getMaxRound() > this.getGameDetail().getCurrentRound()) {
			if(currentActivePlayers()>=2)//Next round
				waitforNextRound();
			else//game over
				finalRoundDone();
		} else {
			getGameAdaptor().writeLog("Max round is done");
			finalRoundDone();
		}

	}

	/**
	 * Clears the previous round's result, split and winner flags and readmits players waiting to
	 * rejoin, all before startRound deals.
	 */
	void moveNextRound() {

		this.setResultShow(false);
		this.setGameOver(false);
		this.splitDone = false;
		this.setWinerFound(false);
		this.splitRequest = false;
		this.setGameRunning(true);
		this.notification.sendMessage("HIDE_SPLIT_BUTTON", Event.State.NONE);
		for (int i = 0; i < playerArray.length; i++) {

			Player player = playerArray[i];
			if (player != null && player.getPlayerStatus() == TableTags.READY_TO_REJOIN) {

				player.setPlayerStatus(TableTags.ACTIVE);
				player.setReJoinCounter(player.getReJoinCounter() + 1);
				player.submitFeeForGame();
				// rejoining player gets one point more than the highest point
				player.getPlayerScore().setScore(getHighestPoint(player) + 1.0f);
			}
		}
		startRound();
	}

	void waitforNextRound() {

		this.notification.sendMessage("REMOVE_ALL_CARDS", Event.State.NONE);
		// On a timer thread: a 1-second delay, then a 10-to-1 countdown sent once a second, then a
		// last 1-second pause. moveNextRound then runs on that same thread, about 12 seconds after
		// scheduling.
		Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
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
	 * Awards the game to the first seat still ACTIVE; reached when fewer than two players remain.
	 */
	void lastPlayerWinner() {

		System.out.println("Last player");
		if (!metaInfo.isGameFinish()) {
			Player player = this.getLastActivePlayer();
			if (player != null) {
				player.setWinner(true);
				try {

					// Checked again inside the try, just before paying.
					if (!metaInfo.isGameFinish()) {
						setGameisStart(false);
						metaInfo.setGameFinish(true);
						if (player.isFake() && player.isSmart()) {
							botManager.onlineStatus(player, 0);
						}
						GameLevel = Game.State.GAME_WINNER;
						this.notification.sendGameState(GameLevel);

						// Adding Commission to Table and Subtracting from Winning Amount.
						float feeForGame = (this.numberOfPlayer() * this.getGameDetail().getGamePrice());

						// commision is a percentage. Example: 3 players at price 100 with
						// commision 10 give a pool of 300 and a commission of 30, so the winner
						// receives 270.
						float commissionPrice = (float) (feeForGame * 0.01 * commision);
						float amount = feeForGame - commissionPrice;
						System.out.println("Final Total Fee " + amount);
						AddGameCommission(feeForGame, commissionPrice);

						player.winnerCoins(amount);
						metaInfo.setWinnerPlayer(player.getName());
					}

				} catch (IOException e) {

					e.printStackTrace();
				}

			}
			
			// Every seated player, paid or not, is then told whether they won or lost, along with
			// their final amount.
			for (int j = 0; j < playerArray.length; j++) {
				Player player1 = playerArray[j];

				if (player1 != null) {
					if (player1.isFake() && player1.isSmart()) {
						botManager.onlineStatus(player1, 0);
					}
					if (player1.isWinner()) {
						this.notification.sendGameWinner(player1, player1.getFinalAmount());
					} else {

						this.notification.sendGameLoss(player1, player1.getFinalAmount());
					}
				}
			}
		}
	}

	/**
	 * A unique top scorer ends the game at once, and a single remaining player wins by default;
	 * any other case falls through to the countdown below.
	 */
	void finalRoundDone() {

		
		if(currentActivePlayers()>=2) {
			int topScorers = numberOfMaximumScorePlayer();
			getGameAdaptor().writeLog(" minimium player " + topScorers);
			if (topScorers <= 1) {
				setGameisStart(false);
				finishGame();
			}
		}else {
			
			this.lastPlayerWinner();
		}
	
		
		// Still unfinished here means a tie at the top or no winner found. After a 10-second
		// countdown, active players and top scorers are counted again: a tie replays a round, a
		// unique top scorer ends the game, and a lone player wins.
		if (!metaInfo.isGameFinish()) {
			Timer timer = new Timer();
			timer.schedule(new TimerTask() {

				@Override
				public void run() {
					for (int i = 10; i > 0; i--) {

						try {
							Thread.sleep(1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						notification.sendMessage("RESULT_MESSAGE", "" + i, Event.State.NONE);
					}

					if(currentActivePlayers()>=2) {
						
					
					int topScorers = numberOfMaximumScorePlayer();
					getGameAdaptor().writeLog(" minimium player " + topScorers);
					// game tie
					if (topScorers > 1) {

						resetAllPlayer();
						moveNextRound();
					} else {

						setGameisStart(false);
						finishGame();

					}
				}else {//last player winner
					lastPlayerWinner();
				}
			}

			}, 1000);
		}

	}

	/**
	 * First ACTIVE seat in array order, or null.
	 */
	Player getLastActivePlayer() {
		for (int i = 0; i < playerArray.length; i++) {

			if (playerArray[i] != null && playerArray[i].getPlayerStatus() == TableTags.ACTIVE) {
				return playerArray[i];
			}
		}
		return null;
	}

	// Adding the Result Screen , also Adding the score to Winner Player.
	@Override
	public void finalScoreBoard() {
		this.gameSyncronize.setResultPanel(true);

		// Two passes. The first adds up every declared loser's points and sends their results; the
		// second adds that total to the declared round winner's score. Example: losers on 20 and
		// 35 points give the winner 55 more.
		int winningScore = 0;
		for (int i = 0; i < playerArray.length; i++) {

			Player player = playerArray[i];
			if (player != null && player.isCardDeclare()) {
				player.getAllDealCards();
				if (!player.isWinner()) {
					winningScore = winningScore + player.getPlayerScore().getPoint();
					this.notification.broadCastChat(player.sendUserResult(player.getPlayerScore().getScore()),
							Event.State.RESULT, player.getName());
					player.saveRecord();

				}

			}

		}
		for (int i = 0; i < playerArray.length; i++) {

			Player player = playerArray[i];
			if (player != null && player.isCardDeclare() && player.isWinner()) {
				GameLevel = Game.State.ROUND_WINNER;
				this.notification.sendGameState(GameLevel);
				player.getPlayerScore().setScore(player.getPlayerScore().getScore() + winningScore);
				this.notification.broadCastChat(player.sendUserResult(player.getPlayerScore().getScore()),
						Event.State.RESULT, player.getName());
				player.saveRecord();

			}

		}

	}

	/**
	 * Counts the players tied at the highest score; status-5 players are left out of both the
	 * maximum and the count. The maximum starts at 0, so if no score is above 0, the players on
	 * exactly 0 are counted.
	 */
	int numberOfMaximumScorePlayer() {

		float max = 0;
		int count = 0;
		for (int i = 0; i < playerArray.length; i++) {

			if (playerArray[i] != null && playerArray[i].getPlayerStatus() != TableTags.REMOVE) {
				if (playerArray[i].getPlayerScore().getScore() > max) {
					max = playerArray[i].getPlayerScore().getScore();
				}
			}
		}

		getGameAdaptor().writeLog("Minimum Score is " + max);

		for (int i = 0; i < playerArray.length; i++) {

			if (playerArray[i] != null && playerArray[i].getPlayerStatus() != TableTags.REMOVE) {
				if (playerArray[i].getPlayerScore().getScore() == max) {
					getGameAdaptor().writeLog(playerArray[i].getDisplayName() + " has minimum score  " + max);
					count++;
				}
			}
		}
		return count;

	}

	/**
	 * The strict greater-than means a tie goes to the lowest seat, and null comes back when no
	 * eligible score is above 0.
	 */
	Player getMaxScorePlayer() {

		Player player = null;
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

	@Override
	public void finishGame() {
		getGameAdaptor().writeLog(getRoom().getId() + " Deal Game");

		removeRoundWinner(); // Making round winner to false
 
		// An already finished game skips straight to the results; otherwise the top scorer is paid
		// once and a countdown follows.
		if (!metaInfo.isGameFinish()) {
			Player player = this.getMaxScorePlayer();
			if (player != null) {
				if (player.isFake() && player.isSmart()) {
					botManager.onlineStatus(player, 0);
				}
				player.setWinner(true);
				try {
					metaInfo.setGameFinish(true);
					GameLevel = Game.State.GAME_WINNER;
					this.notification.sendGameState(GameLevel);

					// Adding Commission to Table and Subtracting from Winning Amount.
					float feeForGame = (this.numberOfPlayer() * this.getGameDetail().getGamePrice());

					float commissionPrice = (float) (feeForGame * 0.01 * commision);
					float amount = feeForGame - commissionPrice;
					System.out.println("Final Total Fee " + amount);
					AddGameCommission(feeForGame, commissionPrice);

					player.winnerCoins(amount);
					metaInfo.setWinnerPlayer(player.getName());

				} catch (IOException e) {

					e.printStackTrace();
				}

				// On a timer thread: ten 1-second ticks with the winner popup at tick 6, then
				// sendUserResult, which closes the room.
				Timer timer = new Timer();
				timer.schedule(new TimerTask() {

					@Override
					public void run() {
						for (int i = 10; i > 0; i--) {

							try {
								Thread.sleep(1000);
							} catch (InterruptedException e) {

								e.printStackTrace();
							}
							if (i == 6)
								makeWinnerPopUp();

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
	 * Sends results and loss notices, then blocks the calling thread for 10 seconds before closing
	 * the room. It runs on finishGame's timer thread, or directly when the game was already
	 * finished.
	 */
	void sendUserResult() {
		sendResult();

		for (int j = 0; j < playerArray.length; j++) {
			Player player1 = playerArray[j];

			if (player1 != null) {
				if (player1.isFake() && player1.isSmart()) {
					botManager.onlineStatus(player1, 0);
				}
				if (!player1.isWinner()) {
					this.notification.sendGameLoss(player1, player1.getFinalAmount());
				}
			}
		}
		setGameisStart(false);
		try {
			Thread.sleep(10 * 1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		this.CloseRoom();
	}

	/**
	 * The winning side of the results: only players flagged as winner are notified.
	 */
	void makeWinnerPopUp() {
		this.sendResult();

		for (int j = 0; j < playerArray.length; j++) {
			Player player1 = playerArray[j];

			if (player1 != null && player1.isWinner()) {
				this.notification.sendGameWinner(player1, player1.getFinalAmount());
			}
		}
		setGameisStart(false);
	}

}
