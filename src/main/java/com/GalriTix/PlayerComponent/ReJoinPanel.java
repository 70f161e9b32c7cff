/*
 * Holds a single message string, given at construction and replaceable through its setter.
 */
package com.GalriTix.PlayerComponent;

public class ReJoinPanel {
 
     String Message;

	public String getMessage() {
		return Message;
	}

	public void setMessage(String message) {
		Message = message;
	}

	public ReJoinPanel(String message) {
		Message = message;
	}
	
	
}
