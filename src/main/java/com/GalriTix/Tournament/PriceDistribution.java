/*
 * Loads the prize rows for a given player count from the database into a list of Price entries
 * when constructed. Lookups by level then scan that list.
 */
package com.GalriTix.Tournament;

import com.GalriTix.GameRules.RummyDataBase;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;

public class PriceDistribution {
	public ArrayList<Price> priceList = new ArrayList<Price>();
	public PriceDistribution(int numberOfPlayer) {
		initPriceList(numberOfPlayer);
	}
	public void initPriceList(int num)
	{
		
		String query = "SELECT * FROM `prize_structure` WHERE number_of_player = "+num;
		// Counts above eight match a bracket row instead of an exact count. For example, 12
		// players match a row with minimum_player 10 and number_of_player 16.
		if(num>8)
		{
			query = "SELECT * FROM `prize_structure` WHERE number_of_player >= "+num+" and minimum_player <= "+num;
		}
		try (Connection c = RummyDataBase.getInstance()) {
			Statement stmt = c.createStatement();
			ResultSet rs =
					stmt.executeQuery(query);

			while (rs.next()) {
				Price p = new Price(rs.getInt("rank"),rs.getInt("prize"));
				priceList.add(p);
			}
			rs.close();
			stmt.close();
		}catch(Exception e)
		{
			System.out.println(e);
		}
	}
	
	/**
	 * Returns 0 when no entry has the level. If several entries share a level, the last one in the
	 * list wins.
	 */
	public int getLevelPrice(int level)
	{
		int price = 0;
		for (Price p : priceList) {
			if(p.level == level)
			{
				price = p.percentage;
			}
		}
		return price;
	}
}
