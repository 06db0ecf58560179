/*
 * Stand-in for the AppLovin SDK: the rewarded-video network is not reached.
 */
package com.applovin.sdk;

import android.content.Context;
import android.util.Log;

public class AppLovinSdk
{
	public static void initializeSdk(Context context)
	{
		Log.i("AppLovin", "SDK initialized");
	}
}
