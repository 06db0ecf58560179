/*
 * Walks one session through the activity's script-facing methods in the order a game would call
 * them. It prints each result, then the log lines under the Unity, Platform and Store tags.
 */
package com.selrevik.basketball;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: launches MainActivity under Robolectric as Android does, then plays the game scripts'
 * part and prints what comes back. Run it with: mvn -q test -Dtest=GameScriptExample
 */
@RunWith(RobolectricTestRunner.class)
public class GameScriptExample
{
	@Test
	public void play()
	{
		MainActivity game = Robolectric.buildActivity(MainActivity.class).setup().get();
		System.out.println("time left on the loading cover: " + game.internalGetTimeLeft() + " ms");
		game.hideFakeLoading();
		game.addCoinCount(500);
		System.out.println("coins: " + game.getCoinCount());
		game.showFullScreen(false);
		// Runs the messages that the show call posted to the main looper, which Robolectric keeps
		// paused until it is idled.
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("full screen showing: " + game.isFullScreenShowing());
		game.closeFullScreen();
		// Store.answerPaid(true) is never called here, so the purchase is logged as not paid and
		// the coin count stays at 500.
		game.callBilling(1);
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("coins after asking to buy sku_499: " + game.getCoinCount());
		for(ShadowLog.LogItem item : ShadowLog.getLogs())
			if(item.tag.equals("Unity") || item.tag.equals("Platform") || item.tag.equals("Store"))
				System.out.println(item.tag + ": " + item.msg);
	}
}
