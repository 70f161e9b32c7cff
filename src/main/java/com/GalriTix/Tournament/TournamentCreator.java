/*
 * Starts a background thread on construction that runs an empty body and ends at once. refreshData
 * reads the server-running flag from a JSON file in the working directory. Create sends one HTTP
 * request and prints the joined response lines.
 */
package com.GalriTix.Tournament;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import org.json.JSONObject;

public class TournamentCreator implements Runnable {
     
	
	/**
	 * The field is initialised before the constructor body runs, so the thread already exists when
	 * the constructor starts it.
	 */
	Thread Creator = new Thread(TournamentCreator.this);
	public TournamentCreator() {
		Creator.start();
	}
	
	@Override
	public void run() {
	}
	
	boolean refreshData()
	{
		// Lines are joined without separators, which JSON parsing tolerates. A missing file, bad
		// JSON or missing key is caught and yields false. parseBoolean returns true only for the
		// text "true", in any case.
		String leagueFile = System.getProperty("user.dir") + System.getProperty("file.separator") + "Rummyleague.json";
		File file = new File(leagueFile);
		try (BufferedReader br = new BufferedReader(new FileReader(file))) {
	        String contents; 
	        StringBuilder sb = new StringBuilder();
	        while ((contents = br.readLine()) != null) {
	            sb.append(contents);
	        }
	        contents = sb.toString();
	        JSONObject jsonObject = new JSONObject(contents);
	        boolean serverRunning = Boolean.parseBoolean(jsonObject.get("Server_Running")+"");
	        
	        return serverRunning;
		}catch(Exception e)
		{
		   e.printStackTrace();
		}
		return false;
	}
	
	public void sleepThread(int number)
	{
		try {
			// The argument is in seconds. An interrupt is printed and the sleep simply ends early.
			Thread.sleep(number*1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	void Create()
	{
		try {
		    URL url= new URL("https://www.cardleague.example/app/tournaments_dev/create");

		    try {
				URLConnection connection = url.openConnection();
				try (BufferedReader in = new BufferedReader(
				                        new InputStreamReader(
				                        		connection.getInputStream()))) {
					String inputLine;
					String response = "";
					// Lines are concatenated without newlines, and the response is only printed,
					// not returned.
					while ((inputLine = in.readLine()) != null) 
					    response = response+inputLine;
					System.out.println("ddd " + response);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
	}
}
