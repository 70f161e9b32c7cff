/*
 * Holds a player's score, point, chip and split-score values as plain mutable fields with getters
 * and setters.
 */
package com.GalriTix.Game;

public class PlayerInfo
{
	private float Score = 0;
	private int Point = 0;
	private int Chips = 0;
	private int splitScore = 0;
	
	/**
	 * The int score is widened to the float field; splitScore is not a constructor argument and
	 * starts at 0.
	 */
	public PlayerInfo(int Score, int Point, int Chips) {
		this.Score = Score;
		this.Point = Point;
		this.Chips = Chips;
	}

	public float getScore() {
		return Score;
	}

	public void setScore(float score) {
		Score = score;
	}

	public int getPoint() {
		return Point;
	}

	public void setPoint(int point) {
		Point = point;
	}

	public int getChips() {
		return Chips;
	}

	public void setChips(int chips) {
		Chips = chips;
	}

	public int getSplitScore() {
		return splitScore;
	}

	public void setSplitScore(int splitScore) {
		this.splitScore = splitScore;
	}
	
	
}
