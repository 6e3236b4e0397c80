/*
 * Posts a notification that uses the app icon, texts from string resources, the default
 * notification sound and a vibration pattern; tapping it opens Aviso and removes the notification.
 */
package com.zenlerix.me.old.prank.convert;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

public class ReceiverNotification extends BroadcastReceiver {
    public static final int NOTIF_ALERTA_ID = 1;

    @Override
    public void onReceive(Context context, Intent intent) {
        // 64 is multiplied by scaledDensity and rounded, so a scaledDensity of 2.0 gives a
        // 128-pixel square large icon.
        int largeIconHeight = Math.round(64.0F * context.getResources().getDisplayMetrics().scaledDensity);
        Bitmap icon = BitmapFactory.decodeResource(context.getResources(),context.getApplicationInfo().icon);
        // The icon is scaled to a square of that size, so a non-square icon is stretched.
        Bitmap icono = Bitmap.createScaledBitmap(icon,largeIconHeight,largeIconHeight,true);

        Uri sonido = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // The vibrate pattern alternates wait and vibrate times in milliseconds: wait 500, vibrate
        // 500, wait 500.
        NotificationCompat.Builder notif=new NotificationCompat.Builder(context)                                              
                .setSmallIcon(context.getApplicationInfo().icon)                                                                   	
                .setLargeIcon(icono)

                .setTicker(context.getResources().getString(R.string.service_notification_ticker))
                .setContentTitle(context.getResources().getString(R.string.service_notification_title))
                .setContentText(context.getResources().getString(R.string.service_notification_text))
                .setWhen(System.currentTimeMillis())
                .setVibrate(new long[] {500, 500, 500})
                .setAutoCancel(true)
                .setSound(sonido);

        Intent resultIntent = new Intent(context, Aviso.class); 

        PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0, resultIntent, 0);
        notif.setContentIntent(resultPendingIntent);

        NotificationManager mNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // The fixed id 1 makes each new notification replace the one still shown instead of adding
        // another.
        mNotificationManager.notify(NOTIF_ALERTA_ID, notif.build());
    }
}
