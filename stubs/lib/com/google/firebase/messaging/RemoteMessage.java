package com.google.firebase.messaging;

import android.os.Bundle;

/**
 * Stand-in for Firebase Cloud Messaging's RemoteMessage (the push service is not rebuilt): built,
 * as in the library, from the message's extras, whose "gcm.notification.title" and
 * "gcm.notification.body" make up the notification part.
 */
public final class RemoteMessage {
    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    /**
     * Null for a data-only message (neither title nor body).
     */
    public Notification getNotification() {
        if (bundle == null || (bundle.getString("gcm.notification.title") == null
                && bundle.getString("gcm.notification.body") == null)) {
            return null;
        }
        return new Notification(bundle.getString("gcm.notification.title"),
                bundle.getString("gcm.notification.body"));
    }

    /**
     * The notification part of a message.
     */
    public static class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
