/*
 * Feeds two Firebase messages straight into MessagingService and checks what the notification
 * manager holds after each.
 */
package com.drariza.fantasy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.drariza.fantasy.splash.SplashActivity;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessagingServiceTest {

    @Test
    public void aNotificationMessageIsPostedAndOpensTheSplashADataOnlyOneIsNot() {
        // setupService creates the service and runs onCreate, so onMessageReceived can be called
        // directly without Firebase delivering anything.
        MessagingService service = Robolectric.setupService(MessagingService.class);
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);

        // A message with only data fields posts no notification.
        Bundle data = new Bundle();
        data.putString("round", "7");
        service.onMessageReceived(new RemoteMessage(data));
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());

        // The gcm.notification keys make this a notification message; its title and body are
        // expected on the posted notification.
        Bundle message = new Bundle();
        message.putString("gcm.notification.title", "هفته ۷");
        message.putString("gcm.notification.body", "مهلت چیدن تیم تا فردا است");
        service.onMessageReceived(new RemoteMessage(message));
        // Exactly one notification after both messages confirms that the data-only message added
        // none.
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification posted = shadowOf(manager).getNotification(0);
        assertEquals("هفته ۷", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("مهلت چیدن تیم تا فردا است", posted.extras.getString(Notification.EXTRA_TEXT));
        // Tapping the notification starts SplashActivity through a pending intent of the activity
        // kind.
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        assertTrue(shadowOf(posted.contentIntent).isActivity());
    }
}
