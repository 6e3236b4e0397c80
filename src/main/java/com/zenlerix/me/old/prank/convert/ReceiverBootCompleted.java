package com.zenlerix.me.old.prank.convert;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ReceiverBootCompleted extends BroadcastReceiver{
	   /**
	    * 5 * 24 * 60 * 60 * 1000 = 432,000,000 still fits in an int, so computing it in int
	    * arithmetic does not overflow.
	    */
	   static final long INTERVAL1 = 24 * 60 * 60 * 1000;  // 24 horas
	   static final long INTERVAL2 = 5 * 24 * 60 * 60 * 1000;  // 5 dias 
	   @Override
	  public void onReceive(Context context, Intent intent) {
	      Intent secondIntent = new Intent(context, ReceiverNotification.class);
	      // Request codes 1 and 2 keep the two PendingIntents separate, even though they share the
	      // same Intent.
	      PendingIntent pendingIntent1 = PendingIntent.getBroadcast(context, 1,secondIntent, PendingIntent.FLAG_UPDATE_CURRENT);
	      PendingIntent pendingIntent2 = PendingIntent.getBroadcast(context, 2,secondIntent, PendingIntent.FLAG_UPDATE_CURRENT);

	      AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
	      // One-shot alarm 24 h after this broadcast arrives.
	      alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + INTERVAL1, pendingIntent1);

	      alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
	      // First fires 5 days out, then repeats every 5 days.
	      alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + INTERVAL2, INTERVAL2, pendingIntent2);
	  }
	}
