/*
 * A tournament entrant built on the server's User type. It keeps its own room, session and zone, a
 * tournament level starting at 1, a game rank starting at 0, a bot flag, and a display name and
 * avatar. The name passed to the constructor serves as the user id in every query. Display details
 * come either from the user table or from a request JSON. Rank, status and prize updates target
 * the player_details row for this player and the manager's tournament ID. A prize update then
 * credits the wallet, logs a transaction and bumps the game statistics.
 */
package com.GalriTix.Tournament;

import com.GalriTix.GameRules.RummyDataBase;
import com.shephertz.app42.server.domain.Room;
import com.shephertz.app42.server.domain.User;
import com.shephertz.app42.server.domain.Zone;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.apache.mina.core.session.IoSession;
import org.json.JSONException;
import org.json.JSONObject;

public class TournamentPlayer extends User {
    private Room loc;
    private IoSession session;
    private Zone zone;
    private int Tournament_level;
    private int GameRank;
    private boolean Bot;
    
    public boolean isBot() {
		return Bot;
	}
	public void setBot(boolean bot) {
		Bot = bot;
	}
	TournamentManager manager;
    private String playerName;
	private String avatar;
   
	/**
	 * Stores the manager, whose tournament ID is used by the rank, status and prize updates.
	 */
	public TournamentPlayer(String name, Room loc, IoSession session,Zone zone,TournamentManager manager) {
		super(name, loc, session, zone);
		this.loc = loc;
		this.session = session;
		this.zone = zone;
		Tournament_level = 1;
		GameRank = 0;
		this.manager = manager;
	}
	public Room getLoc() {
		return loc;
	}
	public void setLoc(Room loc) {
		this.loc = loc;
	}
	public IoSession getSession() {
		return session;
	}
	public void setSession(IoSession session) {
		this.session = session;
	}
	public Zone getZone() {
		return zone;
	}
	public void setZone(Zone zone) {
		this.zone = zone;
	}
	public int getTournamentLevel() {
		return Tournament_level;
	}
	public void setTournamentLevel(int tournamentLevel) {
		Tournament_level = tournamentLevel;
	}
	
	public int getGameRank() {
		return GameRank;
	}
	public void setGameRank(int gameRank) {
		GameRank = gameRank;
	}

	/**
	 * Fills name and avatar from the first matching user row and returns true. It returns false
	 * when no row matches or any exception occurs. The id is matched with LIKE, so the stored id
	 * is treated as a pattern.
	 */
	public boolean getUserJoiningDetail()
	{
		try (Connection c = RummyDataBase.getInstance()) {
			PreparedStatement stmt = c.prepareStatement("SELECT name,image FROM `user` where id like ? ");
			stmt.setString(1, this.getName());
        	ResultSet rs =
            stmt.executeQuery();

        	// Only the first row is used: the method closes the result set and returns inside the
        	// first pass.
        	while (rs.next()) {
        		this.setPlayerName(rs.getString("name"));
        		this.setAvatar(rs.getString("image"));
        		rs.close();
                stmt.close();
                return true;
        		}

        	rs.close();
            stmt.close();

            }
        	catch(Exception e)
        	{
        	System.out.println(e);
        	}
            return false;
		
	}
	
	/**
	 * If DISPLAY_NAME is missing, nothing is set. If only PIC is missing, the name is already
	 * stored when false is returned.
	 */
	public boolean getUserJoiningDetailFor(JSONObject requestJson)
	{
		try
		{
			setPlayerName(requestJson.getString("DISPLAY_NAME"));
			setAvatar(requestJson.getString("PIC"));
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
	
	/**
	 * Writes the current GameRank and the given max_player to this player's row for the
	 * tournament. Errors are only printed.
	 */
	public void UpdatePlayerRank(int max_player)
	{
		try {

			Connection c = RummyDataBase.getInstance();
			PreparedStatement stmt = c.prepareStatement("UPDATE `player_details` SET `player_rank` = ?,max_player = ? where player_id like ? and tournament_id like ? ");
			stmt.setInt(1, this.getGameRank());
			stmt.setInt(2, max_player);
			stmt.setString(3, this.getName());
			stmt.setString(4, this.manager.getTournamentID());
			stmt.executeUpdate();
			stmt.close();
			c.close();

		}catch(Exception e)
		{
			System.out.println(e);
		}
	}
	public String getPlayerName() {
		return playerName;
	}
	public void setPlayerName(String playerName) {
		this.playerName = playerName;
	}
	public String getAvatar() {
		return avatar;
	}
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	
	/**
	 * The wallet credit runs only after the prize update succeeds. If the update throws, the catch
	 * skips the transfer.
	 */
	public void transferWinAmount(float prize)
	{
		try (Connection c = RummyDataBase.getInstance()) {
			PreparedStatement stmt = c.prepareStatement("UPDATE `player_details` SET `player_prize` = ?  where player_id like ? and tournament_id like ? ");
			stmt.setFloat(1, prize);
			stmt.setString(2, this.getName());
			stmt.setString(3, this.manager.getTournamentID());
			stmt.executeUpdate();
			System.out.println("Update Prize to DB");
			transferWinningToWallet(prize);
			stmt.close();

		}catch(Exception e)
		{
			System.out.println(e);
		}
	}
	
	public void UpdateStatus(int status,String description)
	{
		try {

			Connection c = RummyDataBase.getInstance();
			PreparedStatement stmt = c.prepareStatement("UPDATE `player_details` SET `status` = ?, description = ?  where player_id like ? and tournament_id like ? ");
			stmt.setInt(1, status);
			stmt.setString(2, description);
			stmt.setString(3, this.getName());
			stmt.setString(4, this.manager.getTournamentID());
			stmt.executeUpdate();
			System.out.println("Update Prize to DB");
			stmt.close();
			c.close();

		}catch(Exception e)
		{
			System.out.println(e);
		}
	}
	/**
	 * Opens its own connection, separate from the caller's. For each user row with this id, it
	 * adds the amount to coin. It then logs a transaction whose balance is old coin plus
	 * deposit_coin plus amount, and updates the game statistics on the same connection. For
	 * example, coin 100, deposit 50 and amount 25.5 give a logged balance of 175.5. When no user
	 * row exists, nothing is credited or logged.
	 */
	private void transferWinningToWallet(float amount){
			try (Connection con = RummyDataBase.getInstance())
            {
                PreparedStatement stmt = con.prepareStatement("SELECT `coin`,`deposit_coin` FROM  `user` WHERE  `id` = ?");
                stmt.setString(1, this.getName());
                ResultSet rs = stmt.executeQuery();
                while(rs.next()){
                    int coin = rs.getInt("coin");
                    int deposit = rs.getInt("deposit_coin");
                    PreparedStatement update = con.prepareStatement("UPDATE `user` SET `coin`=`coin`+? WHERE `id`= ?");
                    update.setFloat(1, amount);
                    update.setString(2, this.getName());
                    update.executeUpdate();
                    update.close();
                    // Coin and deposit were read before the update, so adding the amount here
                    // matches the balance after the credit.
                    float playercoin  = (coin+deposit+amount);
                    PreparedStatement insert = con.prepareStatement("INSERT INTO `user_transaction`( `user_id`, `amount`, `description`,`balance`) VALUES (?,?,?,?)");
                    insert.setString(1, this.getName());
                    insert.setFloat(2, amount);
                    insert.setString(3, "Tourn. Win ("+this.manager.getTournamentID()+")");
                    insert.setFloat(4, playercoin);
                    insert.executeUpdate();
                    insert.close();
                    UpdateUserStaticsByGame(con);
                }
                rs.close();
                stmt.close();
            }
			catch(Exception e)
            {
            	System.out.println(e);
            }
	}
	
	/**
	 * Counts matching statistics rows. If any exist, total_game goes up by one on every matching
	 * row; otherwise a new row starts at 1. Errors are printed and leave the caller's connection
	 * open.
	 */
	public void UpdateUserStaticsByGame(Connection con)
	{
		try
		{
			PreparedStatement stmt = con.prepareStatement("SELECT * FROM `user_statics_data` WHERE `user_id` like ?");
			stmt.setString(1, this.getName());
			ResultSet rs = stmt.executeQuery();
			int count = 0;
			while(rs.next())
			{
				count++;
			}
			if(count>0)
			{
				PreparedStatement update = con.prepareStatement("UPDATE `user_statics_data` SET `total_game`=`total_game`+ 1 WHERE `user_id` like ?");
				update.setString(1, this.getName());
				update.executeUpdate();
				update.close();
			}
			else
			{
				PreparedStatement insert = con.prepareStatement("INSERT INTO `user_statics_data`(`user_id`, `total_game`) VALUES (?,1)");
				insert.setString(1, this.getName());
				insert.executeUpdate();
				insert.close();
			}
			rs.close();
			stmt.close();
		}
		catch(Exception e)
		{
			System.out.println(e);
		}
	}
	
    
	
}
