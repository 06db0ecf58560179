/*
 * Builds a fresh MainActivity through Robolectric's full lifecycle for each test. Each test drives
 * it through the methods the game's scripts call and checks the results through its getters,
 * Robolectric's shadows and the lines that the platform, store, analytics and Unity classes write
 * to the log under their tags. Static state outlives an activity, so it is reset around each test.
 * Messages posted to the main looper run only when idle() is called, so every check after a show,
 * close or purchase idles first.
 */
package com.selrevik.basketball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.doodlemobile.gamecenter.Platform;
import com.doodlemobile.gamecenter.billing.Store;
import com.doodlemobile.gamecenter.cache.DGlobalPrefences;
import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Calendar;
import java.util.List;

/**
 * Each job of MainActivity, started as Android starts it and called as the game's scripts call it.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
	private static final long HOUR = 60 * 60 * 1000;

	@Before
	public void freshFeatureViewArea()
	{
		// rect is static, so a rectangle worked out by one test's activity would otherwise still
		// be there in the next test.
		MainActivity.rect = null;
	}

	@After
	public void billingUnpaid()
	{
		// The paid answer is static as well. Resetting it keeps a test that turns it on from
		// crediting purchases in the tests that follow.
		Store.answerPaid(false);
	}

	private static MainActivity start()
	{
		// setup() runs create, start, postCreate, resume and visible in turn, so the listeners and
		// views are in place as they would be on a device.
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private static void idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String log(String tag)
	{
		StringBuilder text = new StringBuilder();
		for(ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			text.append(item.msg).append('\n');
		return text.toString();
	}

	/** Seconds at noon of the given day of 2026, in this machine's time zone. */
	private static long noon(int month, int day)
	{
		Calendar cal = Calendar.getInstance();
		// set keeps the milliseconds that getInstance took from the current time. Dividing by 1000
		// drops them, so the result is a whole second.
		cal.set(2026, month, day, 12, 0, 0);
		return cal.getTimeInMillis() / 1000;
	}

	@Test
	public void startShowsTheLoadingCover()
	{
		MainActivity activity = start();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.fake_loading).getVisibility());
		assertSame(activity, UnityPlayer.currentActivity);
		assertTrue(log("Tapjoy").contains("connect requested"));
	}

	@Test
	public void loadingCoverCountsDownAndHides() throws InterruptedException
	{
		MainActivity activity = start();
		long left = activity.internalGetTimeLeft();
		// The first reading must fall in (0, 5500] ms. The sleep then gives the clock time to
		// move, so the second reading is strictly lower.
		assertTrue(left > 0 && left <= 5500);
		Thread.sleep(20);
		assertTrue(activity.internalGetTimeLeft() < left);
		activity.hideFakeLoading();
		assertEquals(View.GONE, activity.findViewById(R.id.fake_loading).getVisibility());
	}

	@Test
	public void serverTimeRaisesEachBonusOnce()
	{
		MainActivity activity = start();
		Platform.onServerTime(noon(Calendar.MARCH, 10));
		// These calls only clear whatever the first reported day raised. Their results are not
		// checked, so the steps below start with no flag up.
		activity.isNewMonth();
		activity.isNextDayBonus();

		Platform.onServerTime(noon(Calendar.MARCH, 11));
		assertFalse(activity.isNewMonth());
		// The next day raises the day bonus once: the first read is true and clears it, so the
		// second read is false.
		assertTrue(activity.isNextDayBonus());
		assertFalse(activity.isNextDayBonus());

		Platform.onServerTime(noon(Calendar.APRIL, 1));
		assertFalse(activity.isNextDayBonus());
		assertTrue(activity.isNewMonth());
		assertFalse(activity.isNewMonth());

		// A failed lookup clears a raised flag and keeps the stored day: April 2 is then no new day.
		Platform.onServerTime(noon(Calendar.APRIL, 2));
		Platform.onServerTime(-1);
		assertFalse(activity.isNextDayBonus());
		Platform.onServerTime(noon(Calendar.APRIL, 2));
		assertFalse(activity.isNextDayBonus());
		assertFalse(activity.isNewMonth());
	}

	@Test
	public void purchaseCreditsOnlyWhenPaid()
	{
		MainActivity activity = start();
		activity.callBilling(1);
		// Billing runs through a handler on the main looper, so nothing happens until idle. While
		// unpaid, the Store only logs the sku and credits nothing.
		idle();
		assertEquals(0, activity.getCoinCount());

		Store.answerPaid(true);
		activity.callBilling(1);
		idle();
		assertEquals(13000, activity.getCoinCount());
		assertTrue(activity.getIsAdFree());
		assertTrue(log("Unity").contains("Platform.onPurcaseSuccess(sku_499)"));
	}

	@Test
	public void smallestPacksAndTheOfferLeaveAdsOn()
	{
		MainActivity activity = start();
		Store.answerPaid(true);
		// Indices 0, 6 and 12 are each bought once. The checks below are their combined credits:
		// 5000 + 2000 coins, 50 gems, 3 packages and 50 cards, with ads still on.
		activity.callBilling(0);
		activity.callBilling(6);
		activity.callBilling(12);
		idle();
		assertFalse(activity.getIsAdFree());
		assertEquals(5000 + 2000, activity.getCoinCount());
		assertEquals(50, activity.getGemCount());
		assertEquals(3, activity.getPackageCount());
		assertEquals(50, activity.getCardCount());

		// Index 7 adds 130 gems to the 50 already held, and it is the purchase that turns ads off.
		activity.callBilling(7);
		idle();
		assertEquals(50 + 130, activity.getGemCount());
		assertTrue(activity.getIsAdFree());
	}

	@Test
	public void walletKeepsItsCountsAcrossARestart()
	{
		MainActivity activity = start();
		activity.addCoinCount(100);
		activity.addCoinCount(50);
		activity.addGemCount(7);
		activity.addCardCount(3);
		activity.addPackageCount(2);

		// A second activity reads the same preferences file, as a restarted app would, so 100 + 50
		// reads back as 150.
		MainActivity again = start();
		assertEquals(150, again.getCoinCount());
		assertEquals(7, again.getGemCount());
		assertEquals(3, again.getCardCount());
		assertEquals(2, again.getPackageCount());
	}

	@Test
	public void adsFreeIsKeptAcrossARestart()
	{
		MainActivity activity = start();
		assertFalse(activity.getIsAdFree());
		activity.setAdsFree(true);
		assertTrue(start().getIsAdFree());
	}

	@Test
	public void featureViewShowsInItsRectangleUnlessAdsFree()
	{
		MainActivity activity = start();
		// The calls are show, close, then show again while ads-free. Only the first two reach the
		// platform, so the log holds exactly two lines.
		activity.showFeatureView();
		activity.closeFeatureView();
		activity.setAdsFree(true);
		activity.showFeatureView();
		idle();
		// Robolectric's 320x470 screen needs more than 420 wide, centred in 800.
		assertEquals("feature view shown in Rect(-1, 407 - 801, 480)\nfeature view closed\n", log("Platform"));
	}

	@Test
	@Config(qualifiers = "w800dp-h320dp")
	public void featureViewOnAWideShortScreenTakesTheFixedSpanAndItsNeededHeight()
	{
		start().showFeatureView();
		idle();
		// Rect.toString prints left, top - right, bottom. The 420-wide span starts at (800 - 420)
		// / 2 = 190 and ends at 190 + 420 = 610.
		assertEquals("feature view shown in Rect(190, 403 - 610, 480)\n", log("Platform"));
	}

	@Test
	public void fullScreenShowsUntilClosedUnlessAdsFree()
	{
		MainActivity activity = start();
		activity.showFullScreen(false);
		idle();
		assertTrue(activity.isFullScreenShowing());
		activity.closeFullScreen();
		idle();
		assertFalse(activity.isFullScreenShowing());
		assertTrue(log("Unity").contains("Platform.onFullScreenSmallClosed()"));

		activity.setAdsFree(true);
		// With ads off, this show leaves no shown line in the log, and the full screen reports
		// neither showing nor ready.
		activity.showFullScreen(true);
		idle();
		assertFalse(log("Platform").contains("exit full screen shown"));
		assertFalse(activity.isFullScreenShowing());
		assertFalse(activity.isFullScreenReady());
	}

	@Test
	public void moreGamesReachesThePlatform()
	{
		start().MoreGame();
		idle();
		assertEquals("more games shown\n", log("Platform"));
	}

	@Test
	public void networkCheckFollowsTheActiveNetwork()
	{
		MainActivity activity = start();
		assertTrue(activity.isNetworkAccess());
		shadowOf((ConnectivityManager)activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertFalse(activity.isNetworkAccess());
	}

	@Test
	public void reminderIsScheduledAndPostsItsNotification() throws Exception
	{
		MainActivity activity = start();
		// 08:30 on the clock that SetNotification reads: the next 08:00 is 23.5 hours away.
		Calendar cal = Calendar.getInstance();
		cal.set(2026, Calendar.JUNE, 1, 8, 30, 0);
		SystemClock.setCurrentTimeMillis(cal.getTimeInMillis());
		long now = System.currentTimeMillis();
		// Messages 1 and 2 each schedule a repeating alarm, and 3 schedules none, so two alarms
		// are expected.
		activity.SetNotification(1, "Come back");
		activity.SetNotification(2, "Your team misses you");
		activity.SetNotification(3, "Nothing");

		List<ScheduledAlarm> alarms = shadowOf((AlarmManager)activity.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
		assertEquals(2, alarms.size());
		// The test does not rely on the order of the alarm list; it picks the daily alarm by its
		// 24-hour interval.
		ScheduledAlarm daily = alarms.get(0).interval == 24 * HOUR ? alarms.get(0) : alarms.get(1);
		ScheduledAlarm threeDays = alarms.get(0) == daily ? alarms.get(1) : alarms.get(0);
		// The 2000 ms margin covers the milliseconds that set() leaves on the calendar and the
		// time that passes before scheduling.
		assertEquals(23.5 * HOUR, daily.triggerAtTime - now, 2000);
		assertEquals(3 * 24 * HOUR, threeDays.interval);

		// Firing the alarm's PendingIntent delivers the reminder broadcast. After idle,
		// notification 1 has been posted with the message given to SetNotification(1).
		daily.operation.send();
		idle();
		Notification posted = shadowOf((NotificationManager)activity.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
		assertEquals("Fanatical Basketball", shadowOf(posted).getContentTitle());
		assertEquals("Come back", shadowOf(posted).getContentText());
		assertEquals(MainActivity.class.getName(), shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void analyticsLogsEachEventWithItsParametersInTheSession()
	{
		MainActivity activity = start();
		activity.flurryEventUnlockAllTeam();
		activity.flurryEventCoachUpgrade(0);
		activity.flurryEventCoachUpgrade(1);
		activity.flurryEventAchievementWin(2);
		activity.flurryOpenPackageCount(7);
		// Each event prints as its name, a space, then the parameter map's toString. Every map
		// here has at most one entry, so its text is fixed, including the trailing space in the
		// "Use " key.
		assertEquals("session started\nUnlock All Team {Unlock All Team=}\nCoach Upgrade {Use =Coin}\n"
				+ "Coach Upgrade {Use =Gem}\nAchievement Win {Win=100}\nOpenPackageCount {}\n", log("Flurry"));
	}

	@Test
	public void firstRunAndRatingAreKeptAndRateOpensTheStorePage()
	{
		MainActivity activity = start();
		assertFalse(activity.IsEnterRealGame());
		assertFalse(activity.IsShowedRate());
		// Both flags are one-way: they are set here and read back as true by a second activity on
		// the same preferences.
		activity.setEnterRealGame();
		activity.setShowedRate();

		MainActivity again = start();
		assertTrue(again.IsEnterRealGame());
		assertTrue(again.IsShowedRate());
		again.Rate();
		Intent rate = shadowOf(again).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("market://details?id=com.selrevik.basketball", rate.getDataString());
	}

	@Test
	public void rewardedVideoReportsItsCloseUnlessValidationFailed()
	{
		MainActivity activity = start();
		assertTrue((Boolean)ReflectionHelpers.callInstanceMethod(activity, "isAdReadyToDisplay"));
		ReflectionHelpers.callInstanceMethod(activity, "displayAd");
		assertEquals("Platform.onAdClosed(1)\n", log("Unity"));
		// Showing the ad reports the close to the scripts with 1, and another ad is ready
		// afterwards.
		assertTrue((Boolean)ReflectionHelpers.callInstanceMethod(activity, "isAdReadyToDisplay"));

		ShadowLog.clear();
		// A failed validation before the hide silences that one close report; the next display
		// reports again.
		activity.reward.validationRequestFailed(null, 500);
		activity.listener.adHidden(null);
		assertEquals("", log("Unity"));
		ReflectionHelpers.callInstanceMethod(activity, "displayAd");
		assertEquals("Platform.onAdClosed(1)\n", log("Unity"));
	}

	@Test
	public void storagePermissionResultSetsTheFlag()
	{
		MainActivity activity = start();
		String[] storage = {"android.permission.WRITE_EXTERNAL_STORAGE"};
		// A granted result sets the flag and a denied one clears it. An empty result array, as
		// from a cancelled request, also clears it.
		activity.onRequestPermissionsResult(258, storage, new int[] {PackageManager.PERMISSION_GRANTED});
		assertTrue(DGlobalPrefences.permission_WRITE_EXTERNAL_STORAGE);
		activity.onRequestPermissionsResult(258, storage, new int[] {PackageManager.PERMISSION_DENIED});
		assertFalse(DGlobalPrefences.permission_WRITE_EXTERNAL_STORAGE);
		activity.onRequestPermissionsResult(258, storage, new int[] {PackageManager.PERMISSION_GRANTED});
		activity.onRequestPermissionsResult(258, storage, new int[0]);
		assertFalse(DGlobalPrefences.permission_WRITE_EXTERNAL_STORAGE);
	}

	@Test
	public void sdkLevelIsTheDevicesAndNotLow()
	{
		MainActivity activity = start();
		assertEquals(Build.VERSION.SDK_INT, activity.GetSDKLevel());
		assertFalse((Boolean)ReflectionHelpers.callInstanceMethod(activity, "IsLowSDK"));
	}
}
