/*
 * Holds a single message string, given at construction and replaceable through its setter.
 */
package com.GalriTix.PlayerComponent;

public class ResultPanel {
 
     String Message;

	public String getMessage() {
		return Message;
	}

	public void setMessage(String message) {
		Message = message;
	}

	public ResultPanel(String message) {
		Message = message;
	}
	
	
}
