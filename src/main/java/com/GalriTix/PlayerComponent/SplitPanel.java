/*
 * Declares an empty public class that holds no fields, methods or state.
 */
package com.GalriTix.PlayerComponent;

public class SplitPanel {

}
