/*
 * Stand-in for the billing library's helper: consuming a purchase succeeds at once.
 */
package com.doodlemobile.gamecenter.billing.util;

import android.util.Log;

public class IabHelper
{
	public interface OnConsumeFinishedListener
	{
		void onConsumeFinished(Purchase purchase);
	}

	public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener)
	{
		Log.i("Store", purchase.getSku() + " consumed");
		listener.onConsumeFinished(purchase);
	}
}
