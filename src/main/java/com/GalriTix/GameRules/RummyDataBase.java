/*
 * Opens MySQL connections for the rummy game and writes game log lines. Host, user and password
 * come from system properties with built-in fallbacks, while the database name and port are fixed.
 */
package com.GalriTix.GameRules;

import java.nio.channels.UnsupportedAddressTypeException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

public class RummyDataBase {
	
	private static final String HOST_NAME = System.getProperty("rummy.db.host", "db.example");
	private static final String DATABASE_NAME = "rummy_db";
	private static final String PORT_NO = "3306";
	private static final String USERNAME = System.getProperty("rummy.db.user", "DB_USER_PLACEHOLDER");
	private static final String PASSWORD = System.getProperty("rummy.db.password", "DB_PASSWORD_PLACEHOLDER");
	
	/**
	 * Opens a new connection on every call and closes none, so each caller owns the one it gets. A
	 * missing driver, an SQL error or any other exception is printed and leaves the connection
	 * null, which then surfaces as an unchecked UnsupportedAddressTypeException.
	 */
	public static Connection getInstance() {
		Connection connection = null;
		try {
			Class.forName("com.mysql.jdbc.Driver");
    		connection = DriverManager.getConnection("jdbc:mysql://" + HOST_NAME + ":" + PORT_NO + "/" +
    				DATABASE_NAME, USERNAME, PASSWORD);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (SQLException e) {
			e.printStackTrace();
		} catch (Exception e){
			System.out.println("exception in making multiple connection");
		}	
		if (connection != null){
			return connection;
		}else {
			throw new UnsupportedAddressTypeException();
		}		
	}
	
	/**
	 * Writes only the log text to standard output.
	 */
	public static void GameLog (String gameID, int round, String log){
		try{
			System.out.println("log "+log);
		}catch(Exception e){System.out.println(e);}
	}
}
