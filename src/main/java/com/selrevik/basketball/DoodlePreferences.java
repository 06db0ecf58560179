/*
 * Reads and writes each value of the player's data under its own key in one private preferences
 * file. Every setter and adder commits before returning, so another instance built later on the
 * same context reads the new value at once. The four count adders share one read-then-write
 * helper. The flags for entering the real game and for rating can only be raised, never cleared.
 */
package com.selrevik.basketball;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The player's data, kept in the app's SharedPreferences so that it outlives a restart. A month
 * or day not yet recorded reads as -1; counts start at 0.
 */
public class DoodlePreferences
{
	private SharedPreferences prefs;
	
	public DoodlePreferences(Context context)
	{
		prefs = context.getSharedPreferences("DoodlePreferences", Context.MODE_PRIVATE);
	}
	
	public int getMonth()
	{
		return prefs.getInt("month", -1);
	}
	
	public void setMonth(int month)
	{
		prefs.edit().putInt("month", month).commit();
	}
	
	public int getDay()
	{
		return prefs.getInt("day", -1);
	}
	
	public void setDay(int day)
	{
		prefs.edit().putInt("day", day).commit();
	}
	
	public boolean isAdsFree()
	{
		return prefs.getBoolean("adsFree", false);
	}
	
	public void setAdsFree(boolean free)
	{
		prefs.edit().putBoolean("adsFree", free).commit();
	}
	
	/**
	 * With coin at 10, add("coin", 5) stores 15. A negative count lowers the total, and a sum past
	 * Integer.MAX_VALUE wraps to a negative number.
	 */
	private void add(String key, int count)
	{
		prefs.edit().putInt(key, prefs.getInt(key, 0) + count).commit();
	}
	
	public void addCoinCount(int count)
	{
		add("coin", count);
	}
	
	public int getCoinCount()
	{
		return prefs.getInt("coin", 0);
	}
	
	public void addGemCount(int count)
	{
		add("gem", count);
	}
	
	public int getGemCount()
	{
		return prefs.getInt("gem", 0);
	}
	
	public void addCardCount(int count)
	{
		add("card", count);
	}
	
	public int getCardCount()
	{
		return prefs.getInt("card", 0);
	}
	
	public void addPackageCount(int count)
	{
		add("package", count);
	}
	
	public int getPackageCount()
	{
		return prefs.getInt("package", 0);
	}
	
	public boolean IsEnterRealGame()
	{
		return prefs.getBoolean("enterRealGame", false);
	}
	
	public void setEnterRealGame()
	{
		prefs.edit().putBoolean("enterRealGame", true).commit();
	}
	
	public boolean IsRate()
	{
		return prefs.getBoolean("rate", false);
	}
	
	public void setRate()
	{
		prefs.edit().putBoolean("rate", true).commit();
	}
}
