/*
 * Static helpers that each take a connection from RummyDataBase.getInstance, bind their parameters
 * through prepare, and close connection, statement and result set with try-with-resources. Any
 * SQLException comes out wrapped in an IllegalStateException. await polls a condition, since the
 * server process writes its rows in its own time.
 */
package com.GalriTix;

import com.GalriTix.GameRules.RummyDataBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/** Rows for the tests, through the project's own connection to the schema the test command loads. */
public class Db {

	public static void update(String sql, Object... params) {
		try (Connection c = RummyDataBase.getInstance(); PreparedStatement statement = prepare(c, sql, params)) {
			statement.executeUpdate();
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The first column of the first row, or null when there is none. */
	public static Double number(String sql, Object... params) {
		try (Connection c = RummyDataBase.getInstance();
				PreparedStatement statement = prepare(c, sql, params);
				ResultSet rs = statement.executeQuery()) {
			// Null covers both no row and an SQL NULL in the first column.
			return rs.next() && rs.getObject(1) != null ? rs.getDouble(1) : null;
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Waits until the condition holds; fails after the bound. */
	public static void await(java.util.function.BooleanSupplier condition, int seconds) {
		long end = System.currentTimeMillis() + seconds * 1000L;
		// The condition is checked before the deadline, so it gets at least one try even with a
		// bound of 0.
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				org.junit.jupiter.api.Assertions.fail("the rows did not come within " + seconds + " s");
			}
			try {
				Thread.sleep(200);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	public static double coin(int user) {
		// Unboxing the Double throws NullPointerException when no such user exists.
		return number("SELECT coin FROM user WHERE id = ?", user);
	}

	public static void user(int id, String name, double coin, int userType) {
		update("INSERT INTO user (id, name, image, coin, user_type) VALUES (?, ?, ?, ?, ?)", id, name, name + ".png", coin, userType);
	}

	private static PreparedStatement prepare(Connection c, String sql, Object... params) throws SQLException {
		PreparedStatement statement = c.prepareStatement(sql);
		for (int i = 0; i < params.length; i++) {
			// JDBC parameter indexes start at 1.
			statement.setObject(i + 1, params[i]);
		}
		return statement;
	}
}
