// Stand-in for the game server host's API (not the real host): only what the extension calls.
package com.shephertz.app42.server.domain;

import com.shephertz.app42.server.idomain.IUser;

import org.apache.mina.core.session.IoSession;

public class User implements IUser {
	private final String name;

	public User(String name, Room location, IoSession session, Zone zone) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
