/*
 * Holds a single message string, set on construction and replaceable later.
 */
package com.GalriTix.PlayerComponent;

public class FinalPopUp {
 
     String Message;

	public String getMessage() {
		return Message;
	}

	public void setMessage(String message) {
		Message = message;
	}

	public FinalPopUp(String message) {
		Message = message;
	}
	
	
}
