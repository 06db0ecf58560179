/*
 * Stand-in for the platform's in-app billing. No billing service is reached: every purchase
 * answers unpaid and credits nothing. Only a test's own call to answerPaid(true) makes it answer
 * paid; then the purchase goes to the platform's start-consume listener, and once consumed, to
 * its Goods.
 */
package com.doodlemobile.gamecenter.billing;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.doodlemobile.gamecenter.Platform;
import com.doodlemobile.gamecenter.billing.util.IabHelper;
import com.doodlemobile.gamecenter.billing.util.Purchase;

public class Store
{
	private static final int REQUEST_CODE = 10001;
	private static boolean paid;
	private final Goods[] goods;
	private final IabHelper helper = new IabHelper();

	public Store(String base64EncodedPublicKey, Goods[] goods)
	{
		this.goods = goods;
	}

	/**
	 * For tests only: makes the billing service answer paid, or unpaid again.
	 */
	public static void answerPaid(boolean answer)
	{
		paid = answer;
	}

	/**
	 * Each message's what is the index of the goods to buy.
	 */
	public Handler getBillingHandler()
	{
		return new Handler(Looper.getMainLooper())
		{
			@Override
			public void handleMessage(Message msg)
			{
				final Goods bought = goods[msg.what];
				if(!paid)
				{
					Log.i("Store", bought.sku + " not paid");
					return;
				}
				Platform.getInAppBillingStartConsumeListener().onInAppBillingStartConsume(helper, new Purchase(bought.sku),
						new IabHelper.OnConsumeFinishedListener()
						{
							@Override
							public void onConsumeFinished(Purchase purchase)
							{
								bought.onPurchaseSuccess(purchase);
							}
						});
			}
		};
	}

	public void onCreate(Activity activity)
	{
	}

	public void onDestroy()
	{
	}

	/**
	 * Whether the result was the purchase screen's; the stand-in opens none.
	 */
	public boolean onActivityResult(int requestCode, int resultCode, Intent data)
	{
		return requestCode == REQUEST_CODE;
	}
}
