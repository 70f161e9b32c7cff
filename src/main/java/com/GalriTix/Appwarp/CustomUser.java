/*
 * Holds a user id, a list of `CustomRoom`s and a selected room id; `sendChat` broadcasts through
 * the listed room whose id equals the selected one.
 */
package com.GalriTix.Appwarp;

import java.util.ArrayList;

public class CustomUser {
	private String ID;

	
	public ArrayList<CustomRoom> RoomList;
	public CustomUser(String iD) {
		ID = iD;	
		RoomList = new ArrayList<>();
	}

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}
	
	
	public void sendChat(String RoomID,String Message)
	{
		
		// The room is chosen by the selected room id, not by `RoomID`, which is only passed on to
		// `BroadcastChat`; if nothing matches, nothing is sent.
		CustomRoom s  = getRoom();
		if(s!=null)
		{
			System.out.println("DeleverBy : "+s.getGameRoom().getId());
			s.getGameRoom().BroadcastChat(RoomID, Message);
			
		}
		
	}

	private String selectedRoom;
	
	public String getSelectedRoom() {
		return selectedRoom;
	}

	public void setSelectedRoom(String selectedRoom) {
		this.selectedRoom = selectedRoom;
	}
	
	CustomRoom getRoom()
	{
		// Linear scan; the first room with a matching id wins.
		for(CustomRoom customRoom:RoomList)
		{
			if(customRoom.getGameRoom().getId().equals(selectedRoom))
			{
				
				return customRoom;
			}
		}
		 return null;
	}
}
