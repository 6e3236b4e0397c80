/*
 * Schedules two wake-up alarms that broadcast to ReceiverNotification: one fires once, a day from
 * now, and the other repeats every five days, starting five days from now.
 */
package com.zenlerix.me.old.prank.convert;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ReceiverBootCompleted extends BroadcastReceiver{
	   static final long INTERVAL_ONE_DAY = AlarmManager.INTERVAL_DAY;  // 24 horas
	   static final long INTERVAL_FIVE_DAYS = 5 * AlarmManager.INTERVAL_DAY;  // 5 dias 
	   @Override
	  public void onReceive(Context context, Intent intent) {
	      Intent secondIntent = new Intent(context, ReceiverNotification.class);
	      // Request codes 1 and 2 keep the two PendingIntents distinct although they wrap the same
	      // Intent; with a shared code, setting the repeating alarm would replace the one-shot
	      // alarm.
	      PendingIntent pendingIntent1 = PendingIntent.getBroadcast(context, 1,secondIntent, PendingIntent.FLAG_UPDATE_CURRENT);
	      PendingIntent pendingIntent2 = PendingIntent.getBroadcast(context, 2,secondIntent, PendingIntent.FLAG_UPDATE_CURRENT);

	      AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
	      alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + INTERVAL_ONE_DAY, pendingIntent1);

	      alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + INTERVAL_FIVE_DAYS, INTERVAL_FIVE_DAYS, pendingIntent2);
	  }
	}
