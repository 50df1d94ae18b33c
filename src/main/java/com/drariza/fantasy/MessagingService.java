/*
 * Turns each incoming Firebase message that has a notification part into a system notification,
 * and tapping it opens SplashActivity. Messages with only data are ignored, and any exception
 * while building or posting is caught and printed.
 */
package com.drariza.fantasy;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.drariza.fantasy.splash.SplashActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MessagingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        try {
            // When remoteMessage.getNotification() is null, the method returns early and no notification is
            // shown.
            if (remoteMessage.getNotification() == null)
                return;
            RemoteMessage.Notification message = remoteMessage.getNotification();

            Log.d("MessagingService", "Message data payload: " + message.getBody());
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
            builder.setSmallIcon(R.drawable.ic_launcher);
            builder.setTicker(message.getTitle());
            builder.setWhen(System.currentTimeMillis());
            // Tapping the notification dismisses it.
            builder.setAutoCancel(true);
            builder.setContentTitle(message.getTitle());
            builder.setContentText(message.getBody());
            Intent intent = new Intent(this, SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // With request code 0 and FLAG_CANCEL_CURRENT, any earlier pending intent for this
            // code is cancelled, so only the newest one stays live.
            builder.setContentIntent(PendingIntent.getActivity(this, 0,
                    intent, PendingIntent.FLAG_CANCEL_CURRENT));
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Because the id is fixed at 0, each new message replaces the previous notification
            // instead of stacking beside it.
            manager.notify(0, builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
