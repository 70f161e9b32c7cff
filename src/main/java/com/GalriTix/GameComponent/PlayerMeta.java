package com.GalriTix.GameComponent;

/**
 * A player's id and display name as kept by GameMeta and GameRound.
 */
public class PlayerMeta {
	String ID;
	String Name;

	public PlayerMeta(String id, String name) {
		ID = id;
		Name = name;
	}

	public String getID() {
		return ID;
	}
}
