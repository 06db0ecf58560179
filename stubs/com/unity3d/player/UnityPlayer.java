/*
 * Stand-in for the Unity engine's UnityPlayer: the engine is not rebuilt here. UnitySendMessage
 * writes each message to the log (tag "Unity") instead of handing it to a C# script.
 */
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer
{
	public static Activity currentActivity;

	public static void UnitySendMessage(String gameObject, String method, String argument)
	{
		Log.i("Unity", gameObject + "." + method + "(" + argument + ")");
	}
}
