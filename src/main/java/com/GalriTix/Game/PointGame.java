/*
 * Settles a point-variant game once every player has declared, then decides whether the table
 * plays again. afterGameComplete hands the work to a one-shot Timer thread. That thread announces
 * winners, calls finalScoreBoard to move coins, counts down the result and resets the players who
 * stay. It then calls finishGame, which waits for next-game confirmations and either starts a
 * round or closes the room. The metaInfo game-finish flag limits the payout to one, and each
 * player's PointFeeSubmit flag limits each deduction to one per game.
 */
package com.GalriTix.Game;

import com.GalriTix.GameComponent.Event;
import com.GalriTix.GameRules.RummyDataBase;
import com.GalriTix.MessageTags.RoomTags;
import com.GalriTix.MessageTags.TableTags;
import com.GalriTix.Tournament.TournamentManager;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class PointGame extends Game {

	public PointGame(TournamentManager tournamentManager, int level) {
		super(tournamentManager,level);
		getGameAdaptor().writeLog("Point Game");
	}
	@Override
	public void afterGameComplete() {
		getGameAdaptor().writeLog(getRoom().getId()+" All player is declare.");
		setGameRunning(false);
		notification.sendMessage("REMOVE_ALL_CARDS", Event.State.NONE);
		// The result sequence sleeps for at least seventeen seconds, so it runs on its own Timer
		// thread, one second out, instead of blocking the caller.
		Timer timer=new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				for (int j = 0; j < playerArray.length; j++) {
					Player player=playerArray[j];
					if(player!=null) {
						if(player.isWinner()) {
							notification.sendGameWinner(player);
						}
					}
				}
				try {
					Thread.sleep(7000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				GameLevel=State.RESULT;
				finalScoreBoard();
				// Counts down from 10 to 1, sending each value; the winner pop-up fires at i == 6,
				// the fifth tick.
				int i = 10;
				while (i > 0) {
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					if (i == 6) { makeWinnerPopUp(); }
					notification.sendMessage("RESULT_MESSAGE", ""+ i, Event.State.NONE);
					i--;
				}
				// Reset players who stay for the next game; drop removed ones (status 5)
				for (i = 0; i < getPlayerArray().length; i++) {
					Player player = getPlayerArray()[i];
					if (player != null) {
						if(player.getPlayerStatus()!=TableTags.REMOVE) {
							player.setPlayerStatus(TableTags.ACTIVE);
							player.setMissTurn(0);
							player.getPlayerScore().setPoint(0);
							player.getPlayerScore().setScore(0);
							player.setCardDeclare(false);
						}else {
							getPlayerArray()[i]=null;	
						}
					}
				}
				finishGame();
				// this was the timer's only task, so its thread ends with it
				timer.cancel();
			}
		}, 1000);
	}
	@Override
	public void finalScoreBoard() {
		gameSyncronize.setResultPanel(true);
		// Sum of the losers' card points; the winner's pot is this sum times the game price.
		int winningScore=0;
		for (int i = 0; i < playerArray.length; i++) {
			Player player = playerArray[i];
			try {
				if (player != null && player.isCardDeclare()) {
					player.getAllDealCards();
					if (!player.isWinner()) {
						winningScore+=player.getPlayerScore().getPoint();
						// Keeps a loser from being charged twice if the scoreboard runs again;
						// finishGame clears the flag for players who stay. E.g. 25 points at price
						// 2 deducts 50 coins and broadcasts -50.
						if(!player.PointFeeSubmit) {
							player.PointFeeSubmit=true;
							player.DeductCoin(player.getPlayerScore().getPoint() * getGameDetail().getGamePrice());	
						}
						gameSyncronize.setResultPanelForPlayer(true, player);
						notification.broadCastChat(player.sendUserResult(-player.getPlayerScore().getPoint() * getGameDetail().getGamePrice()), Event.State.RESULT,player.getName());
						player.saveRecord();
					}
				}
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
		for (int i = 0; i < playerArray.length; i++) {
			Player player = playerArray[i];
			if (player != null && player.isCardDeclare()) {
				if (player.isWinner()) {
					try {
						// Only the first winner found while the flag is clear is paid; any later
						// winner still gets the score set and finalAmount broadcast.
						if(!metaInfo.isGameFinish()) {
							metaInfo.setGameFinish(true);
							GameLevel=State.GAME_WINNER;
							notification.sendGameState(GameLevel);
							// Example: losers on 20 and 30 points at price 2 give winningScore 50
							// and feeForGame 100. With getCommision() at 10 the commission is 10,
							// so amount is 90 and winnerCoins receives 90 + 2 × 80 = 250.
							float feeForGame=winningScore * getGameDetail().getGamePrice();
							float commissionPrice=(float) (feeForGame*.01*getCommision());
							float amount=feeForGame-commissionPrice;
							AddGameCommission(feeForGame, commissionPrice);
							player.winnerCoins(amount+(getGameDetail().getGamePrice()*80.0F));
							metaInfo.setWinnerPlayer(player.getName());
							player.setFinalAmount(amount);
						}
						player.getPlayerScore().setScore(winningScore * getGameDetail().getGamePrice());
					} catch (IOException e) {
						e.printStackTrace();
					}
					gameSyncronize.setResultPanelForPlayer(true, player);
					notification.broadCastChat(player.sendUserResult(player.getFinalAmount()), Event.State.RESULT,player.getName());
					player.saveRecord();
				}
			}
		}
		botManager.SaveBotGameData(getBotPlayer(), getRealPlayer(), gameDetail.getGameVarient(), gameDetail.getGamePrice());
		metaInfo.setGameFinish(true);
	}

	/**
	 * Sends each winner's pop-up with finalAmount and marks bot winners ready so they stay for the
	 * next game; smart bots get onlineStatus 0 whether or not they won.
	 */
	void makeWinnerPopUp() {
		for (int j = 0; j < playerArray.length; j++) {
			Player player = playerArray[j];
			if (player != null) {
				if(player.isFake() && player.isSmart()){botManager.onlineStatus(player, 0);}
				if(player.isWinner()) {
					notification.sendGameWinner(player,player.getFinalAmount());
					if(player.isFake()){player.setReadyForNextGame(true);}
				}
			}
		}
		setGameisStart(false);
	}
	@Override
	public void finishGame() {
		// Every remaining player goes INACTIVE and reloads coins from the database; losers get the
		// loss notice, with bots marked ready and humans left to confirm.
		for (int j = 0; j < playerArray.length; j++) {
			Player player = playerArray[j];
			if (player != null) {
				player.setPlayerStatus(TableTags.INACTIVE);
				player.getUserCoinFromDataBase();
				if(!player.isWinner()) {
					notification.sendGameLoss(player,player.getFinalAmount());
					if(player.isFake()){
						player.setReadyForNextGame(true);
					}else {
						player.setReadyForNextGame(false);
					}
				}
			}
		}
		setGameisStart(false);
		if (this.getGameDetail().getGameVarient() == RoomTags.POINT) {
			boolean startGame = false;
			int i = 0;
			// Wait up to 10 seconds for all players to confirm the next game
			for (i = 0; i < 10; i++) {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// Polls once a second and stops as soon as every seated player has confirmed;
				// anyone still unconfirmed after ten polls is removed below.
				startGame = checkPlayerReadyForNextGame();
				if (startGame) {
					break;
				}
			}
			for (int j = 0; j < playerArray.length; j++) {
				Player player = playerArray[j];
				if (player != null) {
					// Players who stay get PointFeeSubmit and winner state cleared for the new
					// game; the others are told they were removed and their slot is nulled.
					if (player.isReadyForNextGame()) {
						RummyDataBase.GameLog(getRoom().getId(), 0,player.getDisplayName()+" ready for next game");
						player.setPlayerStatus(TableTags.ACTIVE);
						player.setReadyForNextGame(false);
						player.PointFeeSubmit=false;
						player.setWinner(false);
					} else {
						RummyDataBase.GameLog(getRoom().getId(), 0,player.getDisplayName()+" Leave game user dont want to next game.");
						player.setPlayerStatus(TableTags.REMOVE);
						notification.broadCastChat(player.leaveRoom("You are remove from table."), Event.State.LEAVE,player.getName());
						playerArray[j] = null;
					}
				}
			}
			if (currentActivePlayers() >= 2) {
				startRound();
			}else {
				notification.sendMessage("CLOSE_ROOM", Event.State.FINISH_GAME);
				CloseRoom();
			}
		} else {
			// Other variants get no restart: the result panel stays up for ten seconds, then the
			// room closes.
			try {
				Thread.sleep(10000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			gameSyncronize.setResultPanel(false);
			CloseRoom();
		}

	}

	/**
	 * Returns true only if every non-null player is ready; an empty table also returns true.
	 */
	boolean checkPlayerReadyForNextGame() {
		for (int j = 0; j < playerArray.length; j++) {
			Player player = playerArray[j];
			if (player != null) {
				if (!player.isReadyForNextGame()) {
					return false;
				}
			}
		}
		return true;
	}

}
