// Stand-in for the Firebase Cloud Messaging message: its data Bundle and, once read, its notification.
package com.google.firebase.messaging;

import android.os.Bundle;

public class RemoteMessage {
    public Bundle bundle;
    public Notification notification;

    public RemoteMessage(Bundle data) {
        this.bundle = data;
    }

    /** The notification of a message. */
    public static class Notification {
        public final String body;
        public final String imageUrl;

        public Notification(NotificationParams params) {
            this.body = params.body;
            this.imageUrl = params.imageUrl;
        }
    }
}
