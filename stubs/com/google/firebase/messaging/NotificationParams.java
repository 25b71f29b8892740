// Stand-in for the Firebase Cloud Messaging notification parameters: read from a message's Bundle.
package com.google.firebase.messaging;

import android.os.Bundle;

public class NotificationParams {
    public static final String KEY_BODY = "gcm.notification.body";
    public static final String KEY_IMAGE = "gcm.notification.image";

    public final String body;
    public final String imageUrl;

    public NotificationParams(Bundle data) {
        this.body = data.getString(KEY_BODY);
        this.imageUrl = data.getString(KEY_IMAGE);
    }

    public static boolean isNotification(Bundle data) {
        return data != null && (data.containsKey(KEY_BODY) || data.containsKey(KEY_IMAGE));
    }
}
