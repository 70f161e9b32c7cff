// Stand-in for the game server host's API (not the real host): only what the extension calls.
package com.shephertz.app42.server.idomain;

public interface IUser {
	String getName();
}
