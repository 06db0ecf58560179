/*
 * Stand-in for the ad platform: full-screen and feature-view ads, "more games" and the game
 * server's clock. It shows no real ads: each ad it shows or closes is one log line (tag
 * "Platform"), and the server's clock is this machine's.
 */
package com.doodlemobile.gamecenter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;

import com.doodlemobile.gamecenter.fullscreen.Resources;

public class Platform
{
	private static Activity activity;
	private static boolean fullScreenShowing;
	private static Resources.GetServerTimeListener serverTimeListener;
	private static Resources.FullScreenTaskBeginListener taskBeginListener;
	private static Resources.GetFullScreenResultListener resultListener;
	private static Resources.FullScreenCloseListener closeListener;
	private static Resources.FullScreenClickListener clickListener;
	private static Resources.AdmobFullCloseListener admobCloseListener;
	private static Resources.InAppBillingStartConsumeListener consumeListener;

	public static void setFull_Admob_ID(String id)
	{
	}

	public static void setGoogleAnalyticsID(String id)
	{
	}

	public static void onCreate(Activity activity, boolean showFullScreen, boolean showFeatureView)
	{
		Platform.activity = activity;
	}

	public static void onStart()
	{
	}

	public static void onPause()
	{
	}

	public static void onResume()
	{
	}

	public static void onStop()
	{
	}

	public static void onDestroy()
	{
	}

	public static void setGetServerTimeListener(Resources.GetServerTimeListener listener)
	{
		serverTimeListener = listener;
		if(activity != null)
			onServerTime(System.currentTimeMillis() / 1000);
	}

	/**
	 * The game server's answer: the time in seconds, or -1 when the lookup failed.
	 */
	public static void onServerTime(long servertime)
	{
		serverTimeListener.onServerTimeRecived(servertime);
	}

	public static void setFullScreenTaskBeginListener(Resources.FullScreenTaskBeginListener listener)
	{
		taskBeginListener = listener;
	}

	public static void setGetFullScreenResultListener(Resources.GetFullScreenResultListener listener)
	{
		resultListener = listener;
	}

	public static void setFullScreenCloseListener(Resources.FullScreenCloseListener listener)
	{
		closeListener = listener;
	}

	public static void setFullScreenClickListener(Resources.FullScreenClickListener listener)
	{
		clickListener = listener;
	}

	public static void setAdmobFullCloseListener(Resources.AdmobFullCloseListener listener)
	{
		admobCloseListener = listener;
	}

	public static void setInAppBillingStartConsumeListener(Resources.InAppBillingStartConsumeListener listener)
	{
		consumeListener = listener;
	}

	public static Resources.InAppBillingStartConsumeListener getInAppBillingStartConsumeListener()
	{
		return consumeListener;
	}

	public static DisplayMetrics getMetrics()
	{
		return activity.getResources().getDisplayMetrics();
	}

	public static boolean isFullScreenSmallShowing()
	{
		return fullScreenShowing;
	}

	/**
	 * The stand-in has one full screen, ready whenever it is not on screen.
	 */
	public static boolean isFullScreenSmallIsReady()
	{
		return !fullScreenShowing;
	}

	public static Handler getHandler(Activity activity)
	{
		return new Handler(activity.getMainLooper())
		{
			@Override
			public void handleMessage(Message msg)
			{
				switch(msg.what)
				{
				case 2:
					Log.i("Platform", "more games shown");
					break;
				case 5:
					Log.i("Platform", "feature view shown in " + msg.obj);
					break;
				case 6:
					Log.i("Platform", "feature view closed");
					break;
				case 9:
				case 17:
					if(!fullScreenShowing)
					{
						fullScreenShowing = true;
						taskBeginListener.onFullScreenTaskBegined();
						Log.i("Platform", (msg.what == 17 ? "exit " : "") + "full screen shown");
					}
					break;
				case 16:
					if(fullScreenShowing)
					{
						fullScreenShowing = false;
						Log.i("Platform", "full screen closed");
						closeListener.onFullSCreenClosed();
					}
					break;
				}
			}
		};
	}
}
