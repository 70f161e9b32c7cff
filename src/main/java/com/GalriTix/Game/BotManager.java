package com.GalriTix.Game;

import com.GalriTix.GameRules.RummyDataBase;
import com.shephertz.app42.server.domain.Room;
import com.shephertz.app42.server.domain.Zone;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

/**
 * Supplies bot opponents taken from the user table.
 */
public class BotManager {

	Game gameThread;
	private boolean isBotPlayer = true;
	
	public BotManager(Game gameThread) {
		this.gameThread = gameThread;
		getBotPlayerStatus();
	}

		
	void getBotPlayerStatus(){
		System.out.println("Getting Game Details");
	}
		
	public void onlineStatus(Player p, int online) {
		
	} 
	
	public void CloseBotRoom(int index) {
		
	}

	public void SaveBotGameData(Player bot,Player Opponent, int game,float game_price) {
		
	}


	/**
	 * Returns null when bots are off, when no row with user_type 1 exists, or when any exception
	 * is thrown, since exceptions are only logged. Each bot is flagged fake and smart, and its coin
	 * balance comes from the row.
	 */
	Player getBotPlayer() {

		Player p=null;	
		if(isBotPlayer){
		System.out.println("Calling normal bot");
		 
		try (Connection c = RummyDataBase.getInstance()) {

			Statement stmt = c.createStatement();
			ResultSet rs = stmt.executeQuery("SELECT * FROM `user` WHERE user_type = 1 ORDER BY rand() limit 1");
			while (rs.next()) {
				String name = rs.getString("name");
				String playerId = rs.getString("id");
				p = new Player(playerId, (Room) getGameThread().getRoom(), null, (Zone) getGameThread().getGameAdaptor().getIzone(), null);
				p.setDisplayName(name);
				p.setSmart(true);
				p.setFake(true);
				p.setGameThread(getGameThread());
				p.setCoin(rs.getFloat("coin"));
			}
			rs.close();
			stmt.close();
		} catch (Exception e) {
			getGameThread().getGameAdaptor().writeLog(e);
		}
		}
		return p;
	  
	}

	public Game getGameThread() {
		return gameThread;
	}


	public void setGameThread(Game gameThread) {
		this.gameThread = gameThread;
	}

	
	public boolean isBotPlayer() {
		return isBotPlayer;
	}


	public void setBotPlayer(boolean isBotPlayer) {
		this.isBotPlayer = isBotPlayer;
	}
	
	

}
