// Stand-in for the game server host's API (not the real host): a zone holding its rooms.
package com.shephertz.app42.server.domain;

import com.shephertz.app42.server.idomain.BaseZoneAdaptor;
import com.shephertz.app42.server.idomain.IRoom;
import com.shephertz.app42.server.idomain.IZone;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Zone implements IZone {
	private final String name;
	private final List<IRoom> rooms = new CopyOnWriteArrayList<>();
	private BaseZoneAdaptor adaptor = new BaseZoneAdaptor();

	public Zone(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public List<IRoom> getRooms() {
		return rooms;
	}

	public void deleteRoom(String roomId) {
		rooms.removeIf(room -> room.getId().equals(roomId));
	}

	public void setAdaptor(BaseZoneAdaptor adaptor) {
		this.adaptor = adaptor;
	}

	public BaseZoneAdaptor getAdaptor() {
		return adaptor;
	}
}
