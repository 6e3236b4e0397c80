/*
 * Checks that a BOOT_COMPLETED broadcast schedules two reminder alarms, and that firing the
 * one-off alarm posts the reminder notification. Trigger times are compared, within one minute,
 * with ahora, which is taken just before the broadcast.
 */
package com.zenlerix.me.old.prank.convert;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.util.List;

public class RecordatorioTest extends AppTest {
	/**
	 * AlarmManager's one-day interval, 86,400,000 ms.
	 */
	private static final long DIA = AlarmManager.INTERVAL_DAY;

	@Test
	public void bootSetsTheReminderAlarmsAndOneShowsTheNotification() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		long ahora = System.currentTimeMillis();
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		idle();
		List<ScheduledAlarm> alarmas = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
		assertEquals(2, alarmas.size());
		// In the order they go off: once in a day, then every five days.
		ScheduledAlarm unaVez = alarmas.get(0), repetida = alarmas.get(1);
		// The one-off alarm fires a day after ahora, and interval 0 means it does not repeat.
		assertEquals(ahora + DIA, unaVez.getTriggerAtMs(), 60000);
		assertEquals(ahora + 5 * DIA, repetida.getTriggerAtMs(), 60000);
		assertEquals(0, unaVez.getIntervalMs());
		assertEquals(5 * DIA, repetida.getIntervalMs());
		// Its PendingIntent is aimed at ReceiverNotification.
		assertEquals(ReceiverNotification.class.getName(), shadowOf(unaVez.operation).getSavedIntent().getComponent().getClassName());

		// Sending the PendingIntent delivers what the alarm would deliver at its time, and idle
		// lets the receiver run.
		unaVez.operation.send();
		idle();
		Notification aviso = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
				.getNotification(ReceiverNotification.NOTIF_ALERTA_ID);
		assertEquals(app.getString(R.string.service_notification_title), aviso.extras.getString(Notification.EXTRA_TITLE));
		assertEquals(app.getString(R.string.service_notification_text), aviso.extras.getString(Notification.EXTRA_TEXT));
		// Tapping the notification opens Aviso, the launcher screen.
		assertEquals(Aviso.class.getName(), shadowOf(aviso.contentIntent).getSavedIntent().getComponent().getClassName());
	}
}
