// Stand-in for the game server host's API (not the real host). The handlers are empty: the host
// does its own default work after calling them.
package com.shephertz.app42.server.idomain;

public class BaseRoomAdaptor {
	public void handleChatRequest(IUser sender, String message, HandlingResult result) {
	}

	public void handleUpdatePeersRequest(IUser sender, byte[] update, HandlingResult result) {
	}

	public void handleUserJoinRequest(IUser user, HandlingResult result) {
	}

	public void handleUserSubscribeRequest(IUser sender, HandlingResult result) {
	}

	public void onUserLeaveRequest(IUser user) {
	}
}
