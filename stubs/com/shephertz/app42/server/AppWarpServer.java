// Stand-in for the game server host (not the real host). It makes one zone, hands it to the
// server adaptor, then reads one command a line from standard input, each standing for what a
// client would ask, and calls the zone and room adaptors as the host would:
//   connect USER | create ROOM JSON | join USER ROOM | subscribe USER ROOM | chat USER TEXT
//   leave USER | pause USER | resume USER | disconnect USER | delete USER ROOM
// The config path is not read.
package com.shephertz.app42.server;

import com.shephertz.app42.server.domain.Room;
import com.shephertz.app42.server.domain.User;
import com.shephertz.app42.server.domain.Zone;
import com.shephertz.app42.server.idomain.BaseServerAdaptor;
import com.shephertz.app42.server.idomain.HandlingResult;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AppWarpServer {

	public static void start(BaseServerAdaptor adaptor, String configPath) throws IOException {
		Zone zone = new Zone("Rummy");
		adaptor.onZoneCreated(zone);
		Map<String, User> users = new HashMap<>();
		Map<String, Room> joined = new HashMap<>();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null) {
			String[] part = line.trim().split(" ", 3);
			if (part.length < 2) {
				continue;
			}
			try {
				if (part[0].equals("create")) {
					Room room = new Room(part[1], new HashMap<>(new JSONObject(part[2]).toMap()));
					zone.getAdaptor().handleCreateRoomRequest(null, room, new HandlingResult());
					zone.getRooms().add(room);
					continue;
				}
				User user = users.computeIfAbsent(part[1], name -> new User(name, null, null, zone));
				Room room = joined.get(part[1]);
				if (part.length == 3 && !part[0].equals("chat")) {
					room = (Room) zone.getRooms().stream().filter(r -> r.getId().equals(part[2])).findFirst().orElse(null);
				}
				switch (part[0]) {
				case "connect":
					zone.getAdaptor().handleAddUserRequest(user, "", new HandlingResult());
					break;
				case "join":
					room.getAdaptor().handleUserJoinRequest(user, new HandlingResult());
					room.getJoinedUsers().add(user);
					joined.put(user.getName(), room);
					break;
				case "subscribe":
					room.getAdaptor().handleUserSubscribeRequest(user, new HandlingResult());
					break;
				case "chat":
					room.getAdaptor().handleChatRequest(user, part[2], new HandlingResult());
					break;
				case "leave":
					room.getAdaptor().onUserLeaveRequest(user);
					room.removeUser(user, true);
					joined.remove(user.getName());
					break;
				case "pause":
					zone.getAdaptor().onUserPaused(user);
					break;
				case "resume":
					zone.getAdaptor().handleResumeUserRequest(user, "", new HandlingResult());
					break;
				case "disconnect":
					zone.getAdaptor().onUserRemoved(user);
					if (room != null) {
						room.removeUser(user, true);
					}
					joined.remove(user.getName());
					users.remove(user.getName());
					break;
				case "delete":
					zone.getAdaptor().handleDeleteRoomRequest(user, room, new HandlingResult());
					zone.deleteRoom(part[2]);
					break;
				default:
					System.out.println("Unknown command: " + line);
				}
			} catch (RuntimeException e) {
				System.out.println("Command failed: " + line + " (" + e + ")");
			}
		}
	}
}
