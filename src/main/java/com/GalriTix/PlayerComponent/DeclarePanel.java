package com.GalriTix.PlayerComponent;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class DeclarePanel {
	
	JSONObject Message;
	// counted down by the panel's timer thread and read by the game's
	volatile int Timer = 0;
	public int getTimer() {
		return Timer;
	}
	public void setTimer(int timer) {
		Timer = timer;
	}
	public JSONObject getMessage() {
		try {
			Message.put("TIME", Timer);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return Message;
	}
	public void setMessage(JSONObject message) {
		Message = message;
	}
	public DeclarePanel(JSONObject message,int time) {
		Message = message;
		Timer = time;
		
		// counts the remaining time down once per second, starting after one second
		Timer PlayerTimer = new Timer();
		TimerTask task = new TimerTask() {
            public void run() {
          
        		Timer--;
        		while (Timer > 0) {
        			try {
        				Thread.sleep(1000);
        			} catch (InterruptedException e) {
        				e.printStackTrace();
        			}
        			System.out.println("Timer " + Timer);
        			Timer--;
        		}
        		Timer = 0;
        		// this was the timer's only task, so its thread ends with it
        		PlayerTimer.cancel();
            }
        };
		PlayerTimer.schedule(task, 1000);
	}
	
	
}
