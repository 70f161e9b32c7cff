/*
 * Ends each pool-variant round and, when too few players remain, the whole pool game.
 * afterGameComplete shows results and reactivates players still under the point limit. It removes
 * those at or over the limit or offers them a rejoin, offers a split, then calls moveNextRound or
 * finalRoundDone. moveNextRound's timer counts down, waits for split decisions and calls
 * readyForNextRound, which admits rejoiners and starts the round. finalRoundDone pays the last
 * player left, and a timer then shows the winner and calls finishGame to close the room. The
 * shared splitRequest and splitDone flags steer the timer, and metaInfo's game-finish flag limits
 * the payout to one.
 */
package com.GalriTix.Game;

import com.GalriTix.Card.Card;
import com.GalriTix.GameComponent.Event;
import com.GalriTix.GameRules.RummyDataBase;
import com.GalriTix.MessageTags.TableTags;
import com.GalriTix.Tournament.TournamentManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class PoolGame extends Game {

	public PoolGame(TournamentManager tournamentManager, int level) {
		super(tournamentManager,level);
		getGameAdaptor().writeLog("Pool Game");
	}

	@Override
	public void afterGameComplete() {
		// Set before the scoreboard; finalScoreBoard changes it to ROUND_WINNER when it finds a
		// declared winner.
		GameLevel=State.RESULT;
		getGameAdaptor().writeLog(getRoom().getId()+" All player is declare. game is Complete");
		finalScoreBoard();
		notification.sendMessage("REMOVE_ALL_CARDS", Event.State.NONE);
		for (int i = 0; i < playerArray.length; i++) {
			Player player = playerArray[i];
			// Only statuses numerically below REMOVE are handled here. A player whose cumulative
			// score is still under the point limit goes back to ACTIVE with round points cleared.
			if (player != null && player.getPlayerStatus()<TableTags.REMOVE) {
				getGameAdaptor().writeLog(player.getName()+" is "+player.getPlayerStatus());
				if (player.getPlayerScore().getScore() < getGameDetail().getPointLimit()) {
					player.setPlayerStatus(TableTags.ACTIVE);
					getGameAdaptor().writeLog("Now Active");
					player.getPlayerScore().setPoint(0);
				}
			}
		}
		// Players at or above the point limit are removed or offered a rejoin
		for (int i = 0; i < playerArray.length; i++) {
			Player player = playerArray[i];
			if (player != null && player.getPlayerStatus()<TableTags.REMOVE) {
				if (player.getPlayerScore().getScore() >= getGameDetail().getPointLimit()) {
					player.setPlayerStatus(TableTags.REMOVE);
					if(player.isFake() && player.isSmart()){botManager.onlineStatus(player, 0);}
					// A rejoin is offered only when the player can pay, the other scores leave
					// room and at least two players are active. If fewer are active, the player
					// stays REMOVE and gets no message.
					if(checkReJoinAbility(player)){
						if(currentActivePlayers()>=2){
							player.setPlayerStatus(TableTags.ASK_FOR_REJOIN);
							notification.showReJoinButton(player);
						}
					}else{
						getGameAdaptor().writeLog(getRoom().getId()+" "+player.getName()+" is removed. A user find out above 79");
						player.setPlayerStatus(TableTags.REMOVE);
						RummyDataBase.GameLog(getRoom().getId(), 0,player.getDisplayName()+" Remove. A user find out of rejoin limit.");
						notification.sendGameLoss(player,player.getFinalAmount());
						notification.broadCastState(player.leaveRoom("You are removed from table."));
					}
				}
			}
		}
		
		// Sent before the branch, so every player not asked to rejoin gets the split button
		// whether the game continues or ends.
		sendSplitOption();
		
		if (currentActivePlayers() >= 2) {
			moveNextRound();
		}else {
			finalRoundDone();
		}
	}
	/**
	 * Runs ten one-second RESULT_MESSAGE ticks, cut short once splitRequest is set. A split then
	 * gets up to fifteen SPLIT_MESSAGE ticks, ending early when splitDone is set; without a split
	 * there is a three-second pause.
	 */
	void moveNextRound() {
		Timer timer=new Timer();
		timer.schedule(new TimerTask() {
			
			@Override
			public void run() {
				int i = 10;
				while (i > 0) {
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					notification.sendMessage("RESULT_MESSAGE", ""+ i, Event.State.NONE);
					i--;
					if(splitRequest){break;}
				}
				
				if(splitRequest){
					i=15;
					while (i > 0) {
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						notification.sendMessage("SPLIT_MESSAGE", ""+ i, Event.State.NONE);
						i--;
						if(splitDone){
							break;
						}
					}
				}else{
					try {
						Thread.sleep(3000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}

				gameSyncronize.setResultPanel(false);
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// When a split has completed, this timer does not start the next round.
				if (!splitDone) {
					notification.sendMessage("ROUND_FINISH", Event.State.NONE);
					readyForNextRound();
				}
				// this was the timer's only task, so its thread ends with it
				timer.cancel();
			}
		},1000);
	}

	void readyForNextRound() {
		// Returns before any reset when a split has completed, only marking the game as not
		// running.
		if (splitDone) {
			setGameRunning(false);
			return;
		}
		setResultShow(false);
		setGameOver(false);
		splitDone=false;			
		setWinerFound(false);
		splitRequest=false;
		notification.sendMessage("HIDE_SPLIT_BUTTON", Event.State.NONE);
		for (int i = 0; i < playerArray.length; i++) {
			Player player = playerArray[i];
			if (player != null) {
				player.setCardSet(new ArrayList<Card>());
				// Example: with getGameVarientType() at 101 and a highest score of 80, the
				// rejoiner pays the fee and re-enters at 81, since 81 < 101. A player who fails
				// either check keeps READY_TO_REJOIN and is not removed below.
				if(player.getPlayerStatus()==TableTags.READY_TO_REJOIN){
					if (getHighestPoint(player) + 1.0F < getGameDetail().getGameVarientType()){
						if(player.getUserCoinFromDataBase()>=getGameDetail().feeForGame()){
							player.setPlayerStatus(TableTags.ACTIVE);
							player.setReJoinCounter(player.getReJoinCounter()+1);
							player.submitFeeForGame();
							player.getPlayerScore().setScore(getHighestPoint(player) + 1.0F);
							player.reset();
						}
					}
				}
				// Players still on ASK_FOR_REJOIN never answered the offer, so they are marked
				// declared and removed before the round starts.
				if(player.getPlayerStatus()==TableTags.ASK_FOR_REJOIN){
					player.setCardDeclare(true);
					RummyDataBase.GameLog(getRoom().getId(), 0,player.getDisplayName()+" is removed. Not want to rejoin ");
					player.setPlayerStatus(TableTags.REMOVE);
					if(player.isFake() && player.isSmart()){botManager.onlineStatus(player, 0);}
					notification.broadCastChat(player.leaveRoom("You are remove from table."), Event.State.LEAVE,player.getName());
				}
			}
		}
		startRound();
	}

	/**
	 * Pays the last player left once: feeForGame is numberOfPlayerPoolAttemp() times the game
	 * price, less commision percent. E.g. 5 at price 10 gives 50, a commission of 10 takes 5, and
	 * winnerCoins gets 45. A timer then counts down ten seconds, shows the winner pop-up at i == 6
	 * and calls finishGame.
	 */
	void finalRoundDone() {
		setGameisStart(false);
		getGameAdaptor().writeLog("finalRoundDone");
		removeRoundWinner();
		Player player=getLastPlayer();
		if(player!=null){
			
			getGameAdaptor().writeLog(player.getDisplayName()+" player find as winner ");
			player.setWinner(true);
			if(player.isFake() && player.isSmart()){botManager.onlineStatus(player, 0);}
			try {
				if(!metaInfo.isGameFinish()){
					metaInfo.setGameFinish(true);
					metaInfo.setWinnerPlayer(player.getName());
					GameLevel=State.GAME_WINNER;
					notification.sendGameState(GameLevel);
					float feeForGame=numberOfPlayerPoolAttemp() * getGameDetail().getGamePrice();
					float commissionPrice=(float) (feeForGame*.01*commision);
					float amount=feeForGame-commissionPrice;
					System.out.println("Final Total Fee "+amount);
					AddGameCommission(feeForGame, commissionPrice);
					player.winnerCoins(amount);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		Timer timer=new Timer();
		timer.schedule(new TimerTask() {
			
			@Override
			public void run() {
				int i = 10;
				while (i > 0) {
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					if (i == 6) {
						makeWinnerPopUp();
					}
					notification.sendMessage("RESULT_MESSAGE", ""+ i, Event.State.NONE);
					i--;
				}
				finishGame();
			}
		},1000);
		
		
	}

	/**
	 * Losers broadcast their cumulative pool score. A declared winner first adds the round's
	 * points to that score, and each winner found sets GameLevel to ROUND_WINNER.
	 */
	@Override
	public void finalScoreBoard() {
		gameSyncronize.setResultPanel(true);
		for (int i = 0; i < playerArray.length; i++) {
			Player player = playerArray[i];
			if (player != null && player.isCardDeclare()) {
				if (!player.isWinner()) {
					notification.broadCastChat(player.sendUserResult(player.getPlayerScore().getScore()), Event.State.RESULT,player.getName());
					player.saveRecord();
				}
			}
		}
		for (int i = 0; i < playerArray.length; i++) {
			Player player = playerArray[i];
			if (player != null && player.isCardDeclare()) {
				if (player.isWinner()) {
					GameLevel=State.ROUND_WINNER;
					notification.sendGameState(GameLevel);
					player.getPlayerScore().setScore(player.getPlayerScore().getScore()+player.getPlayerScore().getPoint());
					notification.broadCastChat(player.sendUserResult(player.getPlayerScore().getScore()), Event.State.RESULT,player.getName());
					player.saveRecord();
				}
			}
		}
	}

	/**
	 * Counts players who are not REMOVE with a score at or below limit, logging each; the bound is
	 * inclusive.
	 */
	int numberofUserInLimit(int limit) {
		int numberofUser = 0;
		for (int i = 0; i < playerArray.length; i++) {
			if (playerArray[i] != null && playerArray[i].getPlayerStatus()!= TableTags.REMOVE) {
				if (playerArray[i].getPlayerScore().getScore() <= limit) {
					getGameAdaptor().writeLog(playerArray[i].getDisplayName()+ " is find at point "+ playerArray[i].getPlayerScore().getScore());
					numberofUser++;
				}
			}
		}
		return numberofUser;
	}

	/**
	 * True only if the player's coins cover feeForGame and no other remaining score exceeds
	 * getGameVarientType() minus 2; at 101, every other score must be 99 or less.
	 */
	private boolean checkReJoinAbility(Player player){
		if(player.getUserCoinFromDataBase()>= getGameDetail().feeForGame()) {
			if (maxScore(player) <= getGameDetail().getGameVarientType() - 2) {
				return true;
			}else {
				return false;
			}
		}else {
			return false;
		}
	}
	/**
	 * Highest score among the other players who are not REMOVE, matched by name; 0 when there are
	 * none.
	 */
	float maxScore(Player player) {
		float max = 0;
		for (int i = 0; i < playerArray.length; i++) {
			if (playerArray[i] != null && playerArray[i].getPlayerStatus() != TableTags.REMOVE) {
				if(!playerArray[i].getName().equals(player.getName())){
					if (max < playerArray[i].getPlayerScore().getScore()) {
						max = playerArray[i].getPlayerScore().getScore();
					}
				}
			}
		}
		return max;
	}
	/**
	 * Clears each player's split readiness and sends each one a SHOW_SPLIT_BUTTON message
	 * addressed by name; only ASK_FOR_REJOIN players are skipped.
	 */
	private void sendSplitOption(){
		for (int i = 0; i < playerArray.length; i++) {
			if (playerArray[i] != null && playerArray[i].getPlayerStatus()!=TableTags.ASK_FOR_REJOIN) {
				playerArray[i].setReadyForSplit("");
				try {
					JSONObject object = new JSONObject();
					object.put("TAG", "SHOW_SPLIT_BUTTON");
					object.put("PLAYER", playerArray[i].getName());
					notification.broadCastChat(object.toString(), Event.State.SPLIT_BUTTON,playerArray[i].getName());
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}
	private boolean playerHaveEligibility(){
		return true;
	}
	
	/**
	 * Sends the results and a loss notice to each non-winner, then closes the room; smart bots get
	 * onlineStatus 0 first.
	 */
	@Override
	public void finishGame() {
		getGameAdaptor().writeLog("finishGame");
		getGameAdaptor().writeLog(getRoom().getId() + " Pool Game");
		
		sendResult();
		for (int j = 0; j < playerArray.length; j++) {
			Player player = playerArray[j];
			if (player != null) {
				if(player.isFake() && player.isSmart()){botManager.onlineStatus(player, 0);}
				if(!player.isWinner()) {
					notification.sendGameLoss(player,player.getFinalAmount());
				}
			}
		}
		
		CloseRoom();
	}
	/**
	 * Calls sendResult before the winner notice; finishGame calls it again after the countdown.
	 */
	void makeWinnerPopUp() {
		sendResult();
		for (int j = 0; j < playerArray.length; j++) {
			Player player = playerArray[j];
			if (player != null) {
				if(player.isWinner()) {
					getGameAdaptor().writeLog("Update winner coin and asked for next game");
					notification.sendGameWinner(player,player.getFinalAmount());
				}
			}
		}
	}

}
