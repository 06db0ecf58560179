/*
 * Stand-in for the ad platform's global settings: the shifted server time, the time zone offset
 * and the write-storage permission flag.
 */
package com.doodlemobile.gamecenter.cache;

import java.util.TimeZone;

public class DGlobalPrefences
{
	public static long serverTime;
	public static boolean permission_WRITE_EXTERNAL_STORAGE;

	public static int GetTimeZoneOffsetSecond()
	{
		return TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000;
	}

	public static void setPermission_WRITE_EXTERNAL_STORAGE(boolean granted)
	{
		permission_WRITE_EXTERNAL_STORAGE = granted;
	}
}
