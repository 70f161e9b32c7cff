/*
 * Holds per-game settings for tournaments and bots as plain fields: bot join time, level and
 * balance, player win percentage, opponent counter, normal mode number and free game reward. It
 * performs no database work itself, and no method here reads one setting to compute another.
 * Fields without accessors, such as the game mode array, version and bot flag, can only be reached
 * from within the same package.
 */
package com.GalriTix.Tournament;

import com.GalriTix.Game.Game;

import org.json.JSONArray;

public class DBManager {
	JSONArray array;
    Game gameThread;
    JSONArray gameMode;
    float gameVersion;
    boolean botEnable;
    int botJoinTime;
    int botLevel;
	int NormalModeNumber;
    int player_win_percentage;
	int bot_balance;
    float freeGameReward;

    public int getPlayer_win_percentage() {
		return player_win_percentage;
	}

	public void setPlayer_win_percentage(int player_win_percentage) {
		this.player_win_percentage = player_win_percentage;
	}

	public int getBot_balance() {
		return bot_balance;
	}

	public void setBot_balance(int bot_balance) {
		this.bot_balance = bot_balance;
	}

	int opponent_counter;

	public int getNormalModeNumber() {
		return NormalModeNumber;
	}

	public void setNormalModeNumber(int normalModeNumber) {
		NormalModeNumber = normalModeNumber;
	}

	public float getFreeGameReward() {
		return freeGameReward;
	}

	public void setFreeGameReward(float freeGameReward) {
		this.freeGameReward = freeGameReward;
	}

	public int getBotLevel() {
		return botLevel;
	}

	public void setBotLevel(int botLevel) {
		this.botLevel = botLevel;
	}

	public int getBotJoinTime() {
		return botJoinTime;
	}

	public void setBotJoinTime(int botJoinTime) {
		this.botJoinTime = botJoinTime;
	}

	public int getOpponent_counter() {
		return opponent_counter;
	}

	public void setOpponent_counter(int opponent_counter) {
		this.opponent_counter = opponent_counter;
	}

    /**
     * Binds the manager to one game and starts it with an empty JSON array; every numeric setting
     * stays at zero until set.
     */
    public DBManager(Game gameThread)
    {
        this.gameThread = gameThread;
        array = new JSONArray();
    }

	/**
	 * Leaves every field at its default, so gameThread and array stay null.
	 */
	public DBManager() {
	}

}
