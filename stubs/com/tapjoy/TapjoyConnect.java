/*
 * Stand-in for Tapjoy's offer wall: the connect request is logged (tag "Tapjoy"), not sent.
 */
package com.tapjoy;

import android.content.Context;
import android.util.Log;

public class TapjoyConnect
{
	/**
	 * The secret key is unused here; Tapjoy uses it.
	 */
	public static void requestTapjoyConnect(Context context, String appId, String secretKey)
	{
		Log.i("Tapjoy", "connect requested for " + appId);
	}
}
