/*
 * Integer deal stages in order: INITAIL 1, MIDDLE 2, COMPLETE 3.
 */
package com.GalriTix.MessageTags;

public class DealTags {
   public static final int INITAIL=1;
   public static final int MIDDLE=2;
   public static final int COMPLETE=3;
}
