/*
 * Stand-in for AppLovin's rewarded video. Its network has an ad at once, and the player watches
 * each ad shown to the end; an ad is shown once.
 */
package com.applovin.adview;

import android.content.Context;
import android.util.Log;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;

import java.util.HashMap;

public class AppLovinIncentivizedInterstitial
{
	private AppLovinAd ad;

	public static AppLovinIncentivizedInterstitial create(Context context)
	{
		return new AppLovinIncentivizedInterstitial();
	}

	public void preload(AppLovinAdLoadListener listener)
	{
		ad = new AppLovinAd()
		{
		};
		if(listener != null)
			listener.adReceived(ad);
	}

	public boolean isAdReadyToDisplay()
	{
		return ad != null;
	}

	/**
	 * Runs every callback at once and ignores the playback listener, which AppLovin's SDK calls as
	 * the video plays.
	 */
	public void show(Context context, AppLovinAdRewardListener rewardListener, Object videoPlaybackListener, AppLovinAdDisplayListener displayListener)
	{
		AppLovinAd shown = ad;
		if(shown == null)
			return;
		ad = null;
		Log.i("AppLovin", "rewarded video shown");
		displayListener.adDisplayed(shown);
		rewardListener.userRewardVerified(shown, new HashMap<String, String>());
		displayListener.adHidden(shown);
	}
}
