// Stand-in for the game server host's API (not the real host): a room with its properties, its
// joined users and a chat broadcast that prints one line per message.
package com.shephertz.app42.server.domain;

import com.shephertz.app42.server.idomain.BaseRoomAdaptor;
import com.shephertz.app42.server.idomain.IRoom;
import com.shephertz.app42.server.idomain.IUser;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Room implements IRoom {
	public static final String BROADCAST = ">>> BROADCAST";
	private final String id;
	private HashMap<String, Object> properties;
	private HashMap<String, IUser> locks = new HashMap<>();
	private final List<IUser> joined = new CopyOnWriteArrayList<>();
	private BaseRoomAdaptor adaptor = new BaseRoomAdaptor();

	public Room(String id, HashMap<String, Object> properties) {
		this.id = id;
		this.properties = properties;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return id;
	}

	public HashMap<String, Object> getProperties() {
		return properties;
	}

	public HashMap<String, IUser> getPropertyLocks() {
		return locks;
	}

	public void resetPropertiesAndLockMaps(HashMap<String, Object> properties, HashMap<String, IUser> locks) {
		this.properties = properties;
		this.locks = locks;
	}

	public void BroadcastChat(String sender, String message) {
		System.out.println(BROADCAST + " " + id + " " + sender + " " + message);
	}

	public void removeUser(IUser user, boolean notify) {
		joined.removeIf(u -> u.getName().equals(user.getName()));
	}

	public List<IUser> getJoinedUsers() {
		return joined;
	}

	public void setAdaptor(BaseRoomAdaptor adaptor) {
		this.adaptor = adaptor;
	}

	public BaseRoomAdaptor getAdaptor() {
		return adaptor;
	}
}
