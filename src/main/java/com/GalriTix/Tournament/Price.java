/*
 * One prize-table entry: a level and its percentage, fixed at construction.
 */
package com.GalriTix.Tournament;

public class Price{
	public int level;
	public int percentage;
	public Price(int level,int percentage)
	{
		this.level = level;
		this.percentage = percentage;
	}
	
}
