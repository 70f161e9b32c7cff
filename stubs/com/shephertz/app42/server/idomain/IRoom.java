// Stand-in for the game server host's API (not the real host): only what the extension calls.
package com.shephertz.app42.server.idomain;

import java.util.HashMap;
import java.util.List;

public interface IRoom {
	String getId();

	String getName();

	HashMap<String, Object> getProperties();

	HashMap<String, IUser> getPropertyLocks();

	void resetPropertiesAndLockMaps(HashMap<String, Object> properties, HashMap<String, IUser> locks);

	void BroadcastChat(String sender, String message);

	void removeUser(IUser user, boolean notify);

	List<IUser> getJoinedUsers();

	void setAdaptor(BaseRoomAdaptor adaptor);
}
