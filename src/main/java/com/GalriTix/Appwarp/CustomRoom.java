/*
 * Each room gets a `CustomRoom` adaptor. On construction it creates a dated log folder and an
 * empty text log named after the room id, then builds a `TournamentManager` bound to the room and
 * to itself. Every chat message is parsed as JSON, logged and passed to `checkCellID`. A
 * "GAME_REQUEST" then becomes a `TournamentPlayer` that may be added to the manager; any other tag
 * is forwarded to a game cell. String log messages build up in a buffer that is appended to the
 * file only when the write flag is set.
 */
package com.GalriTix.Appwarp;

import com.GalriTix.Game.Game;
import com.GalriTix.Tournament.TournamentManager;
import com.GalriTix.Tournament.TournamentPlayer;
import com.shephertz.app42.server.domain.Room;
import com.shephertz.app42.server.domain.Zone;
import com.shephertz.app42.server.idomain.BaseRoomAdaptor;
import com.shephertz.app42.server.idomain.HandlingResult;
import com.shephertz.app42.server.idomain.IRoom;
import com.shephertz.app42.server.idomain.IUser;
import com.shephertz.app42.server.idomain.IZone;

import java.io.File;
import java.io.FileWriter;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomRoom extends BaseRoomAdaptor {

	private IRoom gameRoom;
	private IZone izone;
	private TournamentManager gameThread;
	/**
	 * Reopened for every write and closed right after, so no handle stays open between calls.
	 */
	private FileWriter file;
	/**
	 * Fixed at construction as "Log/" plus the creation day, so a room keeps logging into the
	 * folder of the day it was created.
	 */
	String FolderName;
	String Logs = "";
	/**
	 * One-shot flag: the next buffered write saves the buffer and clears it.
	 */
	boolean write = false;
	CustomZone customZone;

	public CustomRoom(IRoom room, IZone zone, CustomZone customZone) {
		this.customZone = customZone;
		DateTimeFormatter dtf = DateTimeFormatter.ofPattern("yyyy-MM-dd");
		LocalDateTime now = LocalDateTime.now();
		System.out.println(dtf.format(now));
		FolderName = dtf.format(now);
		// mkdirs creates the Log folder too when it is missing.
		FolderName = "Log/" + FolderName;
		File folder = new File(FolderName);
		if (!folder.exists()) {
			boolean result = folder.mkdirs();
			if (result) {
				System.out.println("Directory is created!");
			} else {
				System.out.println("Failed to create directory!");
			}
		}
		// The room must be set before `createLogFile`, which builds the path from its id.
		setGameRoom(room);
		createLogFile();
		setGameThread(new TournamentManager(room, this));
		izone = zone;
	}

	public CustomZone getCustomZone() {
		return customZone;
	}

	public void setCustomZone(CustomZone customZone) {
		this.customZone = customZone;
	}

	public boolean isWrite() {
		return write;
	}

	public void setWrite(boolean write) {
		this.write = write;
	}

	void createLogFile() {
		try {
			// Opened without append, so a log with the same room id and day is truncated to empty.
			file = new FileWriter(FolderName + "/" + getGameRoom().getId() + ".txt");
			file.close();
		} catch (Exception e) {
			e.printStackTrace();

		}
	}

	/**
	 * Writes at once, bypassing the buffer and leaving the write flag untouched.
	 */
	public void writeLog(Exception message) {
		System.out.println(message);
		try {
			file = new FileWriter(FolderName + "/" + getGameRoom().getId() + ".txt", true);
			file.write("\n" + message.getMessage());
			file.close();
		} catch (Exception e) {
			e.printStackTrace();

		}

	}

	// Buffers the message; the buffer is flushed to the log file once the write flag is set
	public void writeLog(String message) {

		System.out.println(message);

		Logs += "\n" + message;

		// The flag is cleared before saving, so one `setWrite(true)` gives a single flush. If
		// `saveLog` fails, the buffer is still emptied and that text is lost.
		if (write) {
			write = false;
			saveLog(Logs);
			Logs = "";
		}

	}

	/**
	 * Unlike `writeLog`, adds no newline and prints nothing, so consecutive calls join on one
	 * line.
	 */
	public void writeLogSingleLine(String message) {

		Logs += message;

		if (write) {
			write = false;

			saveLog(Logs);
			Logs = "";
		}
	}

	void saveLog(String message) {
		try {
			// Append mode, so each flush adds to the file created in the constructor.
			file = new FileWriter(FolderName + "/" + getGameRoom().getId() + ".txt", true);
			file.write(message);
			file.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void handleUpdatePeersRequest(IUser sender, byte[] update, HandlingResult result) {
		super.handleUpdatePeersRequest(sender, update, result);
	}

	@Override
	public void onUserLeaveRequest(IUser user) {
		super.onUserLeaveRequest(user);
	}

	@Override
	public void handleUserJoinRequest(IUser user, HandlingResult result) {
	}

	@Override
	public void handleUserSubscribeRequest(IUser sender, HandlingResult result) {
		writeLog(sender.getName()+" Room Subscribe "+gameRoom.getId());
	}

	private void sendDataToCell(IUser sender, JSONObject requestJson) {

		try {

			// Read before the game type is checked, so a message without "CELL" throws here and is
			// dropped even when the game is not a tournament.
			String cellId = requestJson.getString("CELL");
			
			if (gameThread.getGameType() == Game.TOURNAMENT) {

				Game game = gameThread.getGameCellByID(cellId);
				if (game != null) {
					  writeLog("Room Find");
					game.recieveUserResponse(sender, requestJson);
				} else {

					writeLog("Room not find");
				}

			} else {
				
				
				// Outside tournaments the cell id is ignored and the first open board always gets
				// the message.
				gameThread.getOpenBoard()[0].recieveUserResponse(sender, requestJson);	  

			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		

	}

	@Override
	public void handleChatRequest(IUser sender, String message, HandlingResult result) {
		try {
			JSONObject requestJson = new JSONObject(message);
			// A missing "TAG" throws before logging, so that message is neither logged nor
			// dispatched.
			String tag = requestJson.getString("TAG");
			
			
			
			writeLog(gameRoom.getId()+ " Response " + sender.getName() + " " + message);
			// Runs for every tag, including "GAME_REQUEST", before dispatch.
			gameThread.checkCellID(sender.getName(), requestJson);

			switch (tag) {

			case "GAME_REQUEST":
				handleGameRequest(sender, requestJson);
				break;
				
			default:

				sendDataToCell(sender, requestJson);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	private void handleGameRequest(IUser sender, JSONObject requestJson) {
		
		System.out.println(" calling Request");
		
		// A new player object is built for each request, with the room and zone cast to their
		// concrete classes.
		TournamentPlayer player = new TournamentPlayer(sender.getName(), (Room) gameRoom, null, (Zone) izone,  gameThread);
		
		// Both branches add the player only when its joining details check returns true; they
		// differ only in console output.
		if (gameThread.getGameType() == Game.TOURNAMENT) {


			if (player.getUserJoiningDetailFor(requestJson)) {
				gameThread.addUser(player);
			} else {
				System.out.println("User detail is not correct");
			}

		} else {

			System.out.println("Game is not tournament");
			if (player.getUserJoiningDetailFor(requestJson)){
				System.out.println("Add user "+player.getPlayerName());
				gameThread.addUser(player);	
			}
				
		}
		
	}

	public void userRemove(IUser user) {
		gameThread.removeUser(user.getName());
	}

	public void userResume(IUser user) {
		gameThread.userResume(user.getName());

	}

	public TournamentManager getGameThread() {
		return gameThread;
	}

	public void setGameThread(TournamentManager gameThread) {
		this.gameThread = gameThread;
	}

	public IRoom getGameRoom() {
		return gameRoom;
	}

	public void setGameRoom(IRoom gameRoom) {
		this.gameRoom = gameRoom;
	}

	public IZone getIzone() {
		return izone;
	}

	public void setIzone(IZone izone) {
		this.izone = izone;
	}

}
