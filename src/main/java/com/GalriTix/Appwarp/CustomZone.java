/*
 * Zone adaptor that wraps each room created in the zone in a `CustomRoom`, installs it as that
 * room's adaptor, keeps it in a list and drops it when the room is deleted. On user removal or
 * resume it locates the user's room by scanning the zone's rooms and their joined users, matches
 * that room by id in the list and forwards the event. It also keeps a list of active game tables
 * with no repeated game ID.
 */
package com.GalriTix.Appwarp;

import com.GalriTix.Game.Game;
import com.GalriTix.Tournament.TournamentCreator;
import com.shephertz.app42.server.idomain.BaseZoneAdaptor;
import com.shephertz.app42.server.idomain.HandlingResult;
import com.shephertz.app42.server.idomain.IRoom;
import com.shephertz.app42.server.idomain.IUser;
import com.shephertz.app42.server.idomain.IZone;

import java.util.ArrayList;

public class CustomZone extends BaseZoneAdaptor {

	private ArrayList<CustomRoom> room;
	TournamentCreator Creator;
	private IZone izone;
	private ArrayList<CustomUser> users;
	private ArrayList<Game> ActiveTable;
	
	public void AddTable(Game game)
	{
		
		// Duplicates are judged by game ID, not by object identity, so a second table with an
		// existing ID is ignored.
		if(isTableExist(game))
		{
			return;
		}
		
		ActiveTable.add(game);
		
	}
	
	public void RemoveTable(Game game)
	{
		
		if(isTableExist(game))
		{
			ActiveTable.remove(game);
		}
		
	}
	
	/**
	 * Linear scan over all active tables.
	 */
	boolean isTableExist(Game game)
	{
		for(Game table:ActiveTable)
		{
			if(table.getGameID().equals(game.getGameID()))
			{
				return true;
			}
		}
		
		return false;
	}

	public CustomZone(IZone izone) {

		System.out.println("Zone is created " + izone.getName());
		this.izone = izone;
		room = new ArrayList<>();
		users = new ArrayList<>();
		Creator = new TournamentCreator();
		ActiveTable = new ArrayList<>();
	}
	
	public void addUser(CustomUser user)
	{
		
	}

	/**
	 * Matches by ID against the users list.
	 */
	boolean isUserExist(CustomUser user) {
		for (CustomUser customUser : users) {
			if (customUser.getID().equals(user.getID())) {
				return true;
			}

		}

		return false;
	}

	public CustomUser getUser(String id) {
		for (CustomUser customUser : users) {
			if (customUser.getID().equals(id)) {
				return customUser;
			}
		}
		return null;
	}

	@Override
	public void handleDeleteRoomRequest(IUser user, IRoom room, HandlingResult result) {
		System.out.println("handleDeleteRoomRequest " + room.getId());

		// The base handler runs before the wrapper list is changed.
		super.handleDeleteRoomRequest(user, room, result);

		// The CustomRoom of the room being deleted is removed, whichever room the user has joined.
		getRoom().removeIf(s -> s.getGameRoom().getId().equals(room.getId()));

	}

	public void InformationAsPerRoom() {

	}

	@Override
	public void handleCreateRoomRequest(IUser user, IRoom room, HandlingResult result) {
		// The adaptor is installed and listed before the base handler runs. Constructing it also
		// creates the room's log file and `TournamentManager`.
		CustomRoom s = new CustomRoom(room, izone,this);
		room.setAdaptor(s);
		System.out.println("handleCreateRoomRequest ");
		getRoom().add(s);
		super.handleCreateRoomRequest(user, room, result);
	}

	/**
	 * Does not call the base handler and leaves the result unchanged.
	 */
	@Override
	public void handleAddUserRequest(IUser user, String authString, HandlingResult result) {
		
		System.out.println("UserRequest " + user.getName());

	}

	@Override
	public void onUserPaused(IUser user) {
		System.out.println("User Pause " + user.getName());

		super.onUserPaused(user);
	}

	@Override
	public void onUserRemoved(IUser user) {
		System.out.println("UserRemove " + user.getName());

		// The base handler runs first; the room is then told by user name.
		super.onUserRemoved(user);

		CustomRoom s = getCustomRoom(user);

		// the user may not be in any room
		if (s != null) {
			s.userRemove(user);
		}

	}

	// Finds the custom room of the room the user has joined, or null
	CustomRoom getCustomRoom(IUser user) {

		// Cost grows with rooms times joined users. The first room that has a joined user with the
		// same name and a listed wrapper is returned; a room without a wrapper does not stop the
		// search.
		for (IRoom room : izone.getRooms()) {
			for (IUser userTemp : room.getJoinedUsers()) {

				if (userTemp.getName().equals(user.getName())) {
					System.out.println("User Find " + user.getName() + " in Room " + room.getId() + " total User "
							+ room.getJoinedUsers().size());

					for (CustomRoom roomTemp : getRoom()) {
						if (roomTemp.getGameRoom().getId().equals(room.getId())) {
							System.out.println("Room Find at Custom Room " + room.getId());

							return roomTemp;
						}
					}

				}

			}
		}

		return null;

	}

	@Override
	public void handleResumeUserRequest(IUser user, String authData, HandlingResult result) {
		System.out.println("UserResume " + user.getName());
		// The base handler runs before the room lookup.
		super.handleResumeUserRequest(user, authData, result);

		CustomRoom s = getCustomRoom(user);

		// the user may not be in any room
		if (s != null) {
			s.userResume(user);
		}

	}

	public ArrayList<CustomRoom> getRoom() {
		return room;
	}

	public void setRoom(ArrayList<CustomRoom> room) {
		this.room = room;
	}

}
