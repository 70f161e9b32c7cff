// Stand-in for the game server host's API (not the real host). The handlers are empty: the host
// does its own default work after calling them.
package com.shephertz.app42.server.idomain;

public class BaseZoneAdaptor {
	public void handleAddUserRequest(IUser user, String authString, HandlingResult result) {
	}

	public void handleCreateRoomRequest(IUser user, IRoom room, HandlingResult result) {
	}

	public void handleDeleteRoomRequest(IUser user, IRoom room, HandlingResult result) {
	}

	public void handleResumeUserRequest(IUser user, String authData, HandlingResult result) {
	}

	public void onUserPaused(IUser user) {
	}

	public void onUserRemoved(IUser user) {
	}
}
