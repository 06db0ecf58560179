/*
 * Stand-in for the ad platform's listener interfaces, as MainActivity implements them.
 */
package com.doodlemobile.gamecenter.fullscreen;

import com.doodlemobile.gamecenter.billing.util.IabHelper;
import com.doodlemobile.gamecenter.billing.util.Purchase;

public class Resources
{
	public interface GetServerTimeListener
	{
		void onServerTimeRecived(long servertime);
	}

	public interface FullScreenTaskBeginListener
	{
		void onFullScreenTaskBegined();
	}

	public interface GetFullScreenResultListener
	{
		void onFullScreenResultRecived(String result, int countDown);
	}

	public interface FullScreenCloseListener
	{
		void onFullSCreenClosed();
	}

	public interface FullScreenClickListener
	{
		void onFullScreenClicked();
	}

	public interface AdmobFullCloseListener
	{
		void onAdmobFullClosed();
	}

	public interface InAppBillingStartConsumeListener
	{
		void onInAppBillingStartConsume(IabHelper mHelper, Purchase purchase, IabHelper.OnConsumeFinishedListener mConsumeFinishedlistener);
	}
}
