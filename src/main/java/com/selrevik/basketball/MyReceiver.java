/*
 * Turns the reminder broadcast into a notification. It reads the id, title, message and target
 * activity class from the intent's extras and posts the notification under that id.
 */
package com.selrevik.basketball;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Posts the reminder that SetNotification schedules: its title and message under its id, opening
 * the activity named by unityClass when tapped.
 */
public class MyReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		if(!MainActivity.MYACTION.equals(intent.getAction()))
			return;
		
		// A broadcast without an id extra is posted under 0.
		int id = intent.getIntExtra("id", 0);
		Intent open = new Intent().setClassName(context, intent.getStringExtra("unityClass"));
		// The id doubles as the PendingIntent's request code, so each reminder id keeps its own
		// tap intent. A later reminder with the same id replaces the notification already shown
		// rather than adding a second one.
		Notification notification = new Notification.Builder(context)
			.setSmallIcon(R.drawable.app_icon)
			.setContentTitle(intent.getStringExtra("title"))
			.setContentText(intent.getStringExtra("message"))
			.setContentIntent(PendingIntent.getActivity(context, id, open, PendingIntent.FLAG_UPDATE_CURRENT))
			.setAutoCancel(true)
			.build();
		((NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(id, notification);
	}
}
