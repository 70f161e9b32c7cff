/*
 * Answer values for a split request: none yet, yes or no.
 */
package com.GalriTix.MessageTags;

public class Split {
	public static final String NONE = "";
	public static final String YES = "YES";
	public static final String NO = "NO";
}
