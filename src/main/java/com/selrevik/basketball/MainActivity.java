/*
 * Hosts the Unity game and connects it to ads, in-app billing, analytics, server time and local
 * notifications. onCreate sets up the AppLovin, Platform, Store and Tapjoy SDKs and registers
 * Platform listeners; the server-time listener sets new-day and new-month flags that the read-once
 * getters later consume. Store purchases arrive at HintGoods.onPurchaseSuccess, which credits
 * coins, gems or a bundle through DoodlePreferences and may set the ad-free flag; that flag then
 * blocks the feature-view and full-screen ad methods. Results go back to the Unity object
 * "Platform" through UnitySendMessage, and most other public methods forward to DoodlePreferences,
 * FlurryAgent or the Platform handler.
 */
package com.selrevik.basketball;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.text.format.Time;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinSdk;
import com.doodlemobile.gamecenter.Platform;
import com.doodlemobile.gamecenter.billing.Goods;
import com.doodlemobile.gamecenter.billing.Store;
import com.doodlemobile.gamecenter.billing.util.IabHelper;
import com.doodlemobile.gamecenter.billing.util.Purchase;
import com.doodlemobile.gamecenter.cache.DGlobalPrefences;
import com.doodlemobile.gamecenter.fullscreen.Resources;
import com.flurry.android.FlurryAgent;
import com.tapjoy.TapjoyConnect;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Acts as the AppLovin load listener through adReceived and failedToReceiveAd, both of which do
 * nothing, and receives permission results through onRequestPermissionsResult.
 */
public class MainActivity extends UnityPlayerActivity implements AppLovinAdLoadListener, ActivityCompat.OnRequestPermissionsResultCallback{
	private static final String FLURRY_ID = "YOUR_FLURRY_API_KEY";
	private static final String GA_ID = "YOUR_GOOGLE_ANALYTICS_ID";
	private static final String ADMOB_ID = "YOUR_ADMOB_AD_UNIT_ID";
	protected static final String MYACTION = "com.selrevik.basketball.ACTION";
	/**
	 * SKU_ID and SKU_NUM are parallel arrays: the product at index i credits SKU_NUM[i] coins.
	 * goodsArray is built from these pairs, and onPurchaseSuccess uses the index to decide ad-free
	 * status.
	 */
	private static final String[] SKU_ID = {"sku_199", "sku_499", "sku_999", "sku_1999", "sku_4999", "sku_9999"};
	private static final int[] SKU_NUM = {5000, 13000, 30000, 65000, 170000, 350000};
	/**
	 * Parallel to HYPER_NUM in the same way as the SKU pair, but these products credit gems.
	 */
	private static final String[] HYPER_ID = {"hyper_199", "hyper_499", "hyper_999", "hyper_1999", "hyper_4999", "hyper_9999"};
	private static final int[] HYPER_NUM = {50, 130, 300, 650, 1700, 3500};
	/**
	 * The offer's increment of 1 is never credited directly; onPurchaseSuccess grants a fixed
	 * bundle of packages, coins and cards instead.
	 */
	private static final String[] OFFER_ID = {"offer_499"};
	private static final int[] OFFER_NUM = {1};
	
	/**
	 * Static, so it is shared by every instance. displayAd clears it before each show, a failed
	 * reward validation sets it, and adHidden reads it to decide whether Unity hears about the
	 * close.
	 */
	private static boolean isfail=false;
	private DoodlePreferences doodlePreferences;
	private String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
	/**
	 * Thirteen goods: six coin packs, six gem packs and the offer. Java runs field initializers in
	 * textual order, so this array must stay above store, which takes it as an argument. The inner
	 * HintGoods instances capture this before onCreate runs.
	 */
	private Goods[] goodsArray = { 
		new HintGoods(this, SKU_ID[0], SKU_NUM[0], false),
		new HintGoods(this, SKU_ID[1], SKU_NUM[1], true),
		new HintGoods(this, SKU_ID[2], SKU_NUM[2], true),
		new HintGoods(this, SKU_ID[3], SKU_NUM[3], true),
		new HintGoods(this, SKU_ID[4], SKU_NUM[4], true),
		new HintGoods(this, SKU_ID[5], SKU_NUM[5], true),
		
		new HintGoods(this, HYPER_ID[0], HYPER_NUM[0], false),
		new HintGoods(this, HYPER_ID[1], HYPER_NUM[1], true),
		new HintGoods(this, HYPER_ID[2], HYPER_NUM[2], true),
		new HintGoods(this, HYPER_ID[3], HYPER_NUM[3], true),
		new HintGoods(this, HYPER_ID[4], HYPER_NUM[4], true),
		new HintGoods(this, HYPER_ID[5], HYPER_NUM[5], true),
		
		new HintGoods(this, OFFER_ID[0], OFFER_NUM[0], false)
	};
	
	/**
	 * Depends on base64EncodedPublicKey and goodsArray having been initialized on the lines above.
	 */
	private Store store = new Store(base64EncodedPublicKey, goodsArray);
	
	/**
	 * Read from store during construction, so it must stay below store; callBilling sends its
	 * message ids here.
	 */
	public final Handler billHandler = store.getBillingHandler();
	public static final int minWidth_dp = 320;
	public static final int minHeight_dp = 50;
		
	/**
	 * -1 means the level has not been read yet; GetSDKLevel fills it once and then returns the
	 * cached value.
	 */
	int SDK_LEVEL = -1;
	
	/**
	 *  Fake Loading
	 */
	private RelativeLayout fakeLoading;
	/**
	 * Set in onCreate to 5500 ms after that point and read by internalGetTimeLeft.
	 */
	private long endLoadingTime;
	
	/**
	 * Both flags are cleared at the start of every server-time callback and then set by it. At
	 * most one of them becomes true per callback, and isNextDayBonus and isNewMonth clear them
	 * after reading.
	 */
	private boolean isNewDay;
	private boolean isNewMonth;
		
	/**
	 * Returns the cached level when there is one. Otherwise it starts from ECLAIR and tries to
	 * read Build.VERSION.SDK_INT by reflection, so ECLAIR is what gets cached if that read throws.
	 */
	public int GetSDKLevel()
	{ 
		if(SDK_LEVEL != -1) return SDK_LEVEL; 
		
		SDK_LEVEL = Build.VERSION_CODES.ECLAIR;
		try 
		{ 
			Field field = Build.VERSION.class.getField("SDK_INT"); 
			SDK_LEVEL = field.getInt(new Build.VERSION()); 
		} 
		catch(Exception e) 
		{ 
			e.printStackTrace(); 
		} 
		return SDK_LEVEL; 
	}
	
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Keeps the screen on while the game runs; any failure here is ignored and startup
		// continues.
		try
		{
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
												 WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
		catch(Exception e)
		{	
		}
		
		// Defaults to true and is cleared only at GINGERBREAD or above. For example, level 8
		// leaves isLowSDK true and level 9 sets it false.
		isLowSDK = true;
		GetSDKLevel();
		if(SDK_LEVEL >= Build.VERSION_CODES.GINGERBREAD)
		{
			isLowSDK = false;
		}
		
		// The rewarded interstitial is created and preloaded here so that displayAd can find a
		// ready ad later.
		AppLovinSdk.initializeSdk(this);
		myIncent = AppLovinIncentivizedInterstitial.create(this);
        myIncent.preload(this);
		
		// Created before the server-time listener is registered, because that callback reads and
		// writes the stored month and day.
		doodlePreferences = new DoodlePreferences(this);
		
		Platform.setFull_Admob_ID(ADMOB_ID);
		
		Platform.setGoogleAnalyticsID(GA_ID);
		// The ad unit and analytics IDs are passed to Platform before its onCreate call.
		Platform.onCreate(this, true, true);
		
		store.onCreate(this);
		
		Platform.setGetServerTimeListener(new Resources.GetServerTimeListener() {

			@Override
			public void onServerTimeRecived(long servertime) {
				Log.e("ServerTime", "ServerTime: " + servertime);
				
				isNewDay = false;
				isNewMonth = false;
				
				// Accepts only non-negative times, which also excludes -1. The value is in
				// seconds, so it is multiplied by 1000 for Calendar, and month and day come from
				// the device's default time zone.
				if(servertime != -1 && servertime >= 0) 
				{
					// Server time shifted by the local timezone offset
					DGlobalPrefences.serverTime = servertime + DGlobalPrefences.GetTimeZoneOffsetSecond();
					Calendar cal = Calendar.getInstance();
					cal.setTimeInMillis(servertime * 1000);
					int currentMonth = cal.get(Calendar.MONTH);
					int currentDay = cal.get(Calendar.DAY_OF_YEAR);
					
					// A month change also stores the new day and reports only isNewMonth. For
					// example, a stored month of 4 and day 120 with a server month of 5 and day
					// 121 sets isNewMonth. A later call with month 5 and day 122 then takes the
					// else branch and sets isNewDay.
					if(currentMonth != doodlePreferences.getMonth())
					{
						doodlePreferences.setMonth(currentMonth);
						doodlePreferences.setDay(currentDay);
						
						isNewMonth = true;
					}
					else
					{
						if(currentDay != doodlePreferences.getDay())
						{
							doodlePreferences.setDay(currentDay);
							
							isNewDay = true;
						}
					}					
				}
				else 
				{
					Log.e("ServerTime", "Get ServerTime failed, you should ues local time instead.");
				}
			}		
		});
		Platform.setFullScreenTaskBeginListener(new Resources.FullScreenTaskBeginListener() {
			
			@Override
			public void onFullScreenTaskBegined() {
				Log.e("FullScreen", "task begin now");
			}
		});
		Platform.setGetFullScreenResultListener(new Resources.GetFullScreenResultListener() {
			
			@Override
			public void onFullScreenResultRecived(String result, int countDown) {
				Log.e("FullScreen", "Result is: " + result);
			}
		});
		Platform.setFullScreenCloseListener(new Resources.FullScreenCloseListener() {
			
			@Override
			public void onFullSCreenClosed() {
				// The full-screen close listener and the AdMob close listener send the same Unity
				// message, so the game handles both closes the same way.
				UnityPlayer.UnitySendMessage("Platform", "onFullScreenSmallClosed", "");
			}
		});
		Platform.setFullScreenClickListener(new Resources.FullScreenClickListener() {
			
			@Override
			public void onFullScreenClicked() {
				Log.e("FullScreen", "FullScreen Clicked!");
			}
		});
		Platform.setAdmobFullCloseListener(new Resources.AdmobFullCloseListener() {
			
			@Override
			public void onAdmobFullClosed() {
				UnityPlayer.UnitySendMessage("Platform", "onFullScreenSmallClosed", "");
			}
		});
		
		Platform.setInAppBillingStartConsumeListener(new Resources.InAppBillingStartConsumeListener() {
			
			@Override
			public void onInAppBillingStartConsume(IabHelper mHelper, Purchase purchase,
					IabHelper.OnConsumeFinishedListener mConsumeFinishedlistener) {
				Log.e("InAppBillingStartConsume", "Starting Consume, but connect server first.");
				try 
				{
					// Consumption starts only when the helper, the purchase and the callback are
					// all present; otherwise the three values are logged. An IllegalStateException
					// from consumeAsync is caught and printed.
					if(mHelper != null && purchase != null && mConsumeFinishedlistener != null)
					{
						mHelper.consumeAsync(purchase, mConsumeFinishedlistener);
					}
					else
					{
						Log.e("DoodleStore", "StartConsumeListener failed, mHelper = " + mHelper + ", purchase = " + purchase + ", mConsumeFinishedlistener = " + mConsumeFinishedlistener);
					}
				} 
				catch (IllegalStateException e) {
					e.printStackTrace();
				}
			}
		});
				
		try
		{	
			// Inflates the main layout on top of the Unity view. If inflation fails, fakeLoading
			// stays null, and the inner catch in hideFakeLoading handles that.
			LayoutInflater inflater = this.getLayoutInflater(); 
			View mLLayout = inflater.inflate(R.layout.main, null); 
			this.addContentView(mLLayout, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
			fakeLoading = findViewById(R.id.fake_loading);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		/**
		 *  Fake Loading Time
		 */
		endLoadingTime = System.currentTimeMillis() + 5500;

		
		try
		{
			// Tapjoy connection failures are printed and do not stop startup.
			TapjoyConnect.requestTapjoyConnect(this, "YOUR_TAPJOY_APP_ID", "YOUR_TAPJOY_SECRET_KEY");
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Store gets the result first; when it reports the result as handled, the superclass never
		// sees it.
		if(store.onActivityResult(requestCode, resultCode, data))
			return;
		else{
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	/**
	 * Holds the product id and the amount credited for one store product.
	 */
	public class HintGoods extends Goods{
		private String sku;
		private int increment;
		
		public HintGoods(Activity activity, String googleId, int increment, boolean adFree) {
			super(googleId);
			sku = googleId;
			this.increment = increment;
		}
		
		@Override
		public void onPurchaseSuccess(Purchase purchase) 
		{
			// For each index the loop checks the offer first, then the coin pack, then the gem
			// pack, and stops at the first match. For example, "hyper_499" fails the checks at i =
			// 0 and matches HYPER_ID[1] at i = 1, adding 130 gems. If no entry matches, nothing is
			// credited.
			for (int i = 0; i < SKU_ID.length; ++i) 
			{
				// OFFER_ID has one entry, so its length guard keeps the loop from indexing past it.
				if(i < OFFER_ID.length && sku == OFFER_ID[i])
				{
					addPackageCount(3);
					addCoinCount(2000);
					addCardCount(50);
					
					break;
				}
				
				if(sku == SKU_ID[i])
				{
					addCoinCount(increment);
					
					break;
				}
				
				if(sku == HYPER_ID[i])
				{
					addGemCount(increment);
					break;
				}
			}
			
			
			// Unity is told the sku after the crediting loop, whether or not any table entry
			// matched.
			UnityPlayer.UnitySendMessage("Platform", "onPurcaseSuccess", sku);
			// Ad-free status is decided by the increment value, not by the sku, and index 0 of
			// each table does not grant it. For example, 13000 matches SKU_NUM[1] and sets
			// ad-free, while 5000 matches at index 0 and does not. The offer's increment of 1
			// matches neither table.
			for (int i = 0; i < SKU_NUM.length; ++i) 
			{
				if(increment == SKU_NUM[i])
				{
					if(i != 0)
					{
						setAdsFree(true);
					}
					
					break;
				}
			}
			
			for (int i = 0; i < HYPER_NUM.length; ++i) 
			{
				if(increment == HYPER_NUM[i])
				{
					if(i != 0)
					{
						setAdsFree(true);
					}
					
					break;
				}
			}
			
		}
	}
	
	@Override
	public void
	onRequestPermissionsResult(int requestCode,
							   String permissions[], int[] grantResults)
	{
		switch (requestCode) 
		{
		case 257:
		{
			if(grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED)
			{
				
			}
		}
		break;
		// Stores the write-storage grant in DGlobalPrefences; an empty result array counts as
		// denied.
		case 258:
		{
			if(grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED)
			{
				DGlobalPrefences.setPermission_WRITE_EXTERNAL_STORAGE(true);
			}
			else
			{
				DGlobalPrefences.setPermission_WRITE_EXTERNAL_STORAGE(false);
			}
		}
			break;
		}
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		
		// Starts the Flurry session that onStop ends, so the two calls stay paired across
		// visibility changes.
		FlurryAgent.onStartSession(this, FLURRY_ID);
		
		Platform.onStart();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		
		Platform.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		Platform.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();

		FlurryAgent.onEndSession(this);
		
		Platform.onStop();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		Platform.onDestroy();
		store.onDestroy();
		// Ends the process, which is why the Platform and store cleanup calls come before it.
		System.exit(0);
	}	
	
	/**
	 * Fake Loading
	 */
	public void hideFakeLoading()
	{
		try 
		{
			// Posts the change to the UI thread, because view visibility must be changed there and
			// callers may be on another thread.
			runOnUiThread(new Runnable() {
				
				@Override
				public void run() 
				{
					try
					{
						fakeLoading.setVisibility(View.GONE);
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
				}
			});
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}	
	/**
	 * Fake Loading
	 */
	
	public long internalGetTimeLeft()
	{
		// Becomes negative once the deadline has passed. For example, 2000 ms after onCreate this
		// returns about 3500.
		return endLoadingTime - System.currentTimeMillis();
	}
	
	/**
	 * Determine if is next day
	 */
	public boolean isNextDayBonus()
	{
		// Read-and-clear, so each new day is reported as true only once.
		boolean newDay = isNewDay;
		if(newDay) isNewDay = false;
		
		return newDay;
	}
	
	public boolean isNewMonth()
	{
		boolean newMonth = isNewMonth;
		if(newMonth) isNewMonth = false;
		
		return newMonth;
	}
	
	public void setAdsFree(boolean free)
	{
		doodlePreferences.setAdsFree(free);
	}
	
	public boolean getIsAdFree()
	{
		return doodlePreferences.isAdsFree();
	}
	
	/*
	 * Featureview
	 */
	public void showFeatureView()
	{
		// Ad-free users never get the feature view; the message carries the rect computed by
		// getRect.
		if(!getIsAdFree())
			Platform.getHandler(this).sendMessage(Message.obtain(Platform.getHandler(this), 5, getRect()));
	}
	
	public void closeFeatureView()
	{
		Platform.getHandler(this).sendEmptyMessage(6);
	}
	
	/*
	 * FullScreen
	 */
	public void showFullScreen(boolean exit)
	{
		// Does nothing for ad-free users. When exit is true, the message carries a Boolean true as
		// its obj; otherwise an empty message is sent.
		if(!getIsAdFree())
		{
			if(exit)
			{
				Message msg = Platform.getHandler(this).obtainMessage(17, true);
				Platform.getHandler(this).sendMessage(msg);
			}
			else
				Platform.getHandler(this).sendEmptyMessage(9);
		}
	}
	
	public void closeFullScreen()
	{
		Platform.getHandler(this).sendEmptyMessage(16);
	}
	
	public boolean isFullScreenShowing()
	{
		// Ad-free users always get false, without asking Platform.
		if(getIsAdFree()) return false;
		
		return Platform.isFullScreenSmallShowing();
	}
	
	public boolean isFullScreenReady()
	{
		if(getIsAdFree()) return false;
		
		return Platform.isFullScreenSmallIsReady();
	}
	
	public void MoreGame()
	{
		Platform.getHandler(this).sendEmptyMessage(2);
	}
	
	public boolean isNetworkAccess() {
		boolean bRet;
		try
		{

			ConnectivityManager mConnectivity = (ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE);
			NetworkInfo info = mConnectivity.getActiveNetworkInfo();
				    
			// Returns false when there is no active network or when the lookup throws.
			bRet = (info != null && info.isConnected());
		}
		catch(Exception e)
		{
			bRet = false; 
			e.printStackTrace();
		}
	    
	    return bRet;			    
	}
	
	public void SetNotification(int id, String noti)
	{			
		 // The alarm is set through UnityPlayer.currentActivity, not through this. The intent
		 // carries the title, message, id and class name to MyReceiver.
		 Activity activity = UnityPlayer.currentActivity;
		  AlarmManager am = (AlarmManager)activity.getSystemService(ALARM_SERVICE);

		  Intent intent =  new Intent(activity, MyReceiver.class)
		  .setAction(MYACTION);
		  intent.putExtra("title", "Fanatical Basketball");
		  intent.putExtra("message", noti);
		  intent.putExtra("id", id);
		  intent.putExtra("unityClass", "com.selrevik.basketball.MainActivity");
		  
		  // Using id as the PendingIntent request code gives each id its own alarm, and
		  // FLAG_UPDATE_CURRENT replaces the extras when an id is scheduled again. Any id other
		  // than 1 or 2 schedules nothing.
		  if(id == 1)
		  {
			  Time t = new Time();
			  t.setToNow();
			  int standardHour = 8;
			  int currentHour = t.hour;
			  int currentMinute = t.minute;
			  int currentSecond = t.second;
			  
			  if(currentHour >= standardHour)
			  {
				  standardHour += 24;
			  }
			  
			  // Seconds until the next 08:00 local time, in milliseconds. At 14:30:00 the hour is
			  // past 8, so the target becomes 32 and the delay is (115200 − 52200) × 1000 =
			  // 63,000,000 ms, which is 17.5 hours. At 06:00:00 the delay is (28800 − 21600) ×
			  // 1000 = 2 hours.
			  long tempDelay = (standardHour * 60 * 60 - (currentHour * 60 * 60 + currentMinute * 60 + currentSecond)) * 1000;
			  
			  long startTime = tempDelay + System.currentTimeMillis();
			  
			  am.setRepeating(AlarmManager.RTC_WAKEUP, startTime, AlarmManager.INTERVAL_DAY, PendingIntent.getBroadcast(activity, id, intent, PendingIntent.FLAG_UPDATE_CURRENT));
		  }
		  else if(id == 2)
		  {
			  // The first alarm fires three days from now and then repeats every three days.
			  am.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 3 * AlarmManager.INTERVAL_DAY, 3 * AlarmManager.INTERVAL_DAY, PendingIntent.getBroadcast(activity, id, intent, PendingIntent.FLAG_UPDATE_CURRENT));
		  }
	}
	
	public void callBilling(int id)
	{
		// The id becomes the message's what field, which the Store handler interprets.
		billHandler.sendEmptyMessage(id);
	}
	
	public void addCoinCount(int count)
	{
		doodlePreferences.addCoinCount(count);
	}
	
	public int getCoinCount()
	{
		return doodlePreferences.getCoinCount();
	}
	
	public void addGemCount(int count)
	{
		doodlePreferences.addGemCount(count);
	}
	
	public int getGemCount()
	{
		return doodlePreferences.getGemCount();
	}
	
	public int getCardCount()
	{
		return doodlePreferences.getCardCount();
	}
	
	public void addCardCount(int count)
	{
		doodlePreferences.addCardCount(count);
	}
	
	public int getPackageCount()
	{
		return doodlePreferences.getPackageCount();
	}
	
	public void addPackageCount(int count)
	{
		doodlePreferences.addPackageCount(count);
	}
	
	/*
	 * Flurry Event
	 */
	public void flurryEventUnlockAllTeam()
	{
		// Each Flurry method builds a one-entry map of parameters and logs it under a fixed event
		// name.
		Map<String, String> map = new HashMap<String, String>();
		map.put("Unlock All Team", "");
		
		FlurryAgent.logEvent("Unlock All Team", map);
	}
	
	public void flurryEventHighestLevel(int type)
	{
		Map<String, String> map = new HashMap<String, String>();
		map.put("Level", "" + type);
		
		FlurryAgent.logEvent("Highest Level", map);
	}
	
	public void flurryEventHighestLevelTeam(int type)
	{
		Map<String, String> map = new HashMap<String, String>();
		map.put("Team Index", "" + type);
		
		FlurryAgent.logEvent("Highest Level Team", map);
	}
	
	public void flurryEventCoachUpgrade(int type)
	{
		Map<String, String> map = new HashMap<String, String>();
		// Type 0 logs Coin; any other value logs Gem.
		if(type == 0)
			map.put("Use ", "Coin");
		else
			map.put("Use ", "Gem");
		
		FlurryAgent.logEvent("Coach Upgrade", map);
	}
	
	public void flurryEventUnlockAction(int type)
	{
		Map<String, String> map = new HashMap<String, String>();
		map.put("Action", "" + type);
		
		FlurryAgent.logEvent("Unlock Action", map);
	}
	
	public void flurryEventUnlockClothe(int type)
	{
		Map<String, String> map = new HashMap<String, String>();
		map.put("Clothe", "" + type);
		
		FlurryAgent.logEvent("Unlock Clothe", map);
	}
	
	public void flurryEventUnlockBall(int type)
	{
		Map<String, String> map = new HashMap<String, String>();
		map.put("Ball", "" + type);
		
		FlurryAgent.logEvent("Unlock Ball", map);
	}
	
	public void flurryEventBuyCard(int type)
	{
		Map<String, String> map = new HashMap<String, String>();
		map.put("Card", "" + type);
		
		FlurryAgent.logEvent("Buy Card", map);
	}
	
	public void flurryEventIAP(int type)
	{
		Map<String, String> map = new HashMap<String, String>();
		map.put("Buy", "" + type);
		
		FlurryAgent.logEvent("IAP", map);
	}
	
	public void flurryEventBuyPhysical(int type)
	{
		Map<String, String> map = new HashMap<String, String>();
		map.put("Physical", "" + type);
		
		FlurryAgent.logEvent("Buy Physical", map);
	}
	
	public void flurryEventQuickPlayStart()
	{
		Map<String, String> map = new HashMap<String, String>();
		map.put("Quick Play Start", "");
		
		FlurryAgent.logEvent("Quick Play Start", map);
	}
	
	public void flurryEventQuickPlayResult(int type)
	{
		Map<String, String> map = new HashMap<String, String>();
		// Type 0 logs a win and any other value a loss; the league result method below uses the
		// same rule.
		if(type == 0)
			map.put("Win", "");
		else
			map.put("Lose", "");
		
		FlurryAgent.logEvent("Quick Play Result", map);
	}
	
	public void flurryEventLeaguePlayStart(int type)
	{
		Map<String, String> map = new HashMap<String, String>();
		map.put("League Start", "" + type);	
		
		FlurryAgent.logEvent("League Start", map);
	}
	
	public void flurryEventLeaguePlayResult(int type)
	{
		Map<String, String> map = new HashMap<String, String>();
		if(type == 0)
			map.put("Win", "");
		else
			map.put("Lose", "");
		
		FlurryAgent.logEvent("League Result", map);
	}
	
	public void flurryEventUnlockLeague(int type)
	{
		Map<String, String> map = new HashMap<String, String>();
		map.put("League", "" + type);
		
		FlurryAgent.logEvent("Unlock League", map);
	}
	
	public void flurryEventPlayLeagueCount(int type)
	{
		Map<String, String> map = new HashMap<String, String>();
		map.put("League", "" + type);
		
		FlurryAgent.logEvent("League_Play", map);
	}
	
	public void flurryEventFinishLeagueCount(int type)
	{
		Map<String, String> map = new HashMap<String, String>();
		map.put("League", "" + type);
		
		FlurryAgent.logEvent("League_Finish", map);
	}
	
	public void flurryEventWinLeagueCount(int type)
	{
		Map<String, String> map = new HashMap<String, String>();
		map.put("League", "" + type);
		
		FlurryAgent.logEvent("League_Win", map);
	}
	
	public void flurryEventDailyBonus(int type)
	{
		Map<String, String> map = new HashMap<String, String>();
		map.put("Day", "" + type);
		
		FlurryAgent.logEvent("Daily Bonus", map);
	}
	
	public void flurryEventTimeBonus(int type)
	{
		Map<String, String> map = new HashMap<String, String>();
		map.put("Count", "" + type);
		
		FlurryAgent.logEvent("Time Bonus", map);
	}
	
	public void flurryEventAchievementWin(int type)
	{
		Map<String, String> map = new HashMap<String, String>();
		// Maps type 0 to 10 and type 1 to 50; any other value logs 100.
		if(type == 0)
			map.put("Win", "10");
		else if(type == 1)
			map.put("Win", "50");
		else
			map.put("Win", "100");
		
		FlurryAgent.logEvent("Achievement Win", map);
	}
	
	public void flurryEventAchievementOpenPackages(int type)
	{
		Map<String, String> map = new HashMap<String, String>();
		if(type == 0)
			map.put("Open", "20");
		else if(type == 1)
			map.put("Open", "200");
		else
			map.put("Open", "1000");
		
		FlurryAgent.logEvent("Achievement Open Packages", map);
	}
	
	public void flurryEventAchievementCoachMax(int type)
	{
		Map<String, String> map = new HashMap<String, String>();
		if(type == 0)
			map.put("Max", "1");
		else if(type == 1)
			map.put("Max", "3");
		else
			map.put("Max", "5");
		
		FlurryAgent.logEvent("Achievement Coach Max", map);
	}
	
	public void flurryBuyPackage_Normal()
	{
		Map<String, String> map = new HashMap<String, String>();
		map.put("BuyPackage_Normal", "");
		
		FlurryAgent.logEvent("BuyPackage_Normal", map);
	}
	
	public void flurryBuyPackage_Advance()
	{
		Map<String, String> map = new HashMap<String, String>();
		map.put("BuyPackage_Advance", "");
		
		FlurryAgent.logEvent("BuyPackage_Advance", map);
	}
	
	public void flurryBuyTicket()
	{
		Map<String, String> map = new HashMap<String, String>();
		map.put("BuyTicket", "");
		
		FlurryAgent.logEvent("BuyTicket", map);
	}
	
	public void flurryCostGemUnlockMode()
	{
		Map<String, String> map = new HashMap<String, String>();
		map.put("CostGemUnlockMode", "");
		
		FlurryAgent.logEvent("CostGemUnlockMode", map);
	}
	
	public void flurryTutorial(int index)
	{
		Map<String, String> map = new HashMap<String, String>();
		map.put("Tutorial", "" + index);
		
		FlurryAgent.logEvent("Tutorial", map);
	}
	
	public void flurryFirstBuyNormalPackage()
	{
		Map<String, String> map = new HashMap<String, String>();
		map.put("FirstBuyNormalPackage", "");
		
		FlurryAgent.logEvent("FirstBuyNormalPackage", map);
	}
	
	public void flurryFirstBuyAdvancePackage()
	{
		Map<String, String> map = new HashMap<String, String>();
		map.put("FirstBuyAdvancePackage", "");
		
		FlurryAgent.logEvent("FirstBuyAdvancePackage", map);
	}
	
	public void flurryOpenPackageCount(int type)
	{
		Map<String, String> map = new HashMap<String, String>();
		// A type other than 0 or 1 logs the event with an empty map.
		if(type == 0)
			map.put("OpenPackage", "5");
		else if(type == 1)
			map.put("OpenPackage", "10");
		
		FlurryAgent.logEvent("OpenPackageCount", map);
	}
	
	public void flurryLevel_Enter(int index)
	{
		Map<String, String> map = new HashMap<String, String>();
		map.put("Level_Enter", "" + index);
		
		FlurryAgent.logEvent("Level_Enter", map);
	}
	
	public void flurryLevel_Win(int index)
	{
		Map<String, String> map = new HashMap<String, String>();
		map.put("Level_Win", "" + index);
		
		FlurryAgent.logEvent("Level_Win", map);
	}
	
	public void flurryLevel_Lose(int index)
	{
		Map<String, String> map = new HashMap<String, String>();
		map.put("Level_Lose", "" + index);
		
		FlurryAgent.logEvent("Level_Lose", map);
	}
	
	/*
	 *  Enter game Part
	 */
	public boolean IsEnterRealGame()		
	{
		return doodlePreferences.IsEnterRealGame();
	}
	
	public boolean IsShowedRate()			
	{
		return doodlePreferences.IsRate();
	}
	
	public void setEnterRealGame()		
	{
		doodlePreferences.setEnterRealGame();
	}
	
	public void setShowedRate()
	{
		doodlePreferences.setRate();
	}
	
	public void Rate()		
	{
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
	}
	
	/**
	 * Feature view area
	 */
	public static final int maxWidth = 420;
	/**
	 * maxWidth and maxHeight are in an 800×480 design space. rect is static and computed once, so
	 * later density changes do not recompute it.
	 */
	public static final int maxHeight = 73;
	public static Rect rect = null;
	public static int minWidth = 0;
	public static int minHeight = 0;
	
	/**
	 * Converts the 320×50 dp minimum into design units. For example, with density 2 on a 1280×720
	 * screen, the scales are 1.6 and 1.5, minWidth is 400 + 2 = 402 and minHeight is 66 + 2 = 68.
	 * Neither exceeds its maximum, so the rect is (190, 407, 610, 480).
	 */
	private Rect getRect(){
		if(rect == null){
			rect = new Rect();
			float density = Platform.getMetrics().density;
			float screen_scaleX = Platform.getMetrics().widthPixels/800f;
			float screen_scaleY = Platform.getMetrics().heightPixels/480f;
			minWidth = (int)(minWidth_dp*density/screen_scaleX)+2;
			minHeight = (int)(minHeight_dp*density/screen_scaleY)+2;
			int left,right,top,bottom;
			// Widens past the default 190–610 span only when the minimum exceeds 420, centering on
			// 800. For example, density 3 on a 1280-wide screen gives minWidth 602, which makes
			// left 99 and right 701.
			if(minWidth > maxWidth){
				left = (800 - minWidth)/2;
				right = (minWidth + 800)/2;
			}else{
				left = 190;
				right = 610;
			}
			bottom = 480;
			// The area is anchored to the bottom edge at 480 and is at least maxHeight tall.
			if(minHeight > maxHeight){
				top = bottom - minHeight;
			}else{
				top = bottom - maxHeight;
			}
			rect.set(left, top, right, bottom); 
		}
		return rect;
	}
	
	/**
	 * AppLovin Incentitive Part 
	 */
	
	AppLovinIncentivizedInterstitial myIncent;
	
	public void adReceived(AppLovinAd ad) 
	{
	}

	public void failedToReceiveAd(int errorCode) {
	}

	
	boolean isLowSDK;
	
	/**
	 * Reports the flag onCreate set from the SDK level.
	 */
	private boolean IsLowSDK()
	{
		return isLowSDK;
	}
	
	
	
	private boolean isAdReadyToDisplay()
	{
		return myIncent.isAdReadyToDisplay();
	}
	
	/**
	 * Does nothing when no ad is ready. isfail is reset here so that each showing starts without
	 * an earlier failure.
	 */
	private void displayAd()
	{
		if(myIncent.isAdReadyToDisplay())
		{
			isfail=false;
			myIncent.show(this, reward, null, listener);
		}
	}
	
	/**
	 * Of these callbacks, only a failed validation has an effect: it marks the showing as failed
	 * so that adHidden skips the Unity close message.
	 */
	AppLovinAdRewardListener reward = new AppLovinAdRewardListener() {
		
		@Override
		public void validationRequestFailed(AppLovinAd ad, int errorCode) {
			isfail = true;
		}
		
		@Override
		public void userRewardVerified(AppLovinAd ad, Map response) {
			
		}
		
		@Override
		public void userRewardRejected(AppLovinAd ad, Map response) {
			
		}
		
		@Override
		public void userOverQuota(AppLovinAd ad, Map response) {
			
		}
		
		@Override
		public void userDeclinedToViewAd(AppLovinAd ad) {
			
		}
	};
	
	AppLovinAdDisplayListener listener = new AppLovinAdDisplayListener() {
		
		@Override
		public void adHidden(AppLovinAd ad) {
			// Unity hears "onAdClosed" only when reward validation did not fail during this
			// showing.
			if(!isfail)
				UnityPlayer.UnitySendMessage("Platform", "onAdClosed", "1");
			// Preloads the next ad so that a later displayAd can find one ready.
			myIncent.preload(null);
		}
		
		@Override
		public void adDisplayed(AppLovinAd ad) {
			
		}
	};
}
