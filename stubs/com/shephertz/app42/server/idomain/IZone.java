// Stand-in for the game server host's API (not the real host): only what the extension calls.
package com.shephertz.app42.server.idomain;

import java.util.List;

public interface IZone {
	String getName();

	List<IRoom> getRooms();

	void deleteRoom(String roomId);

	void setAdaptor(BaseZoneAdaptor adaptor);
}
