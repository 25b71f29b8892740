package com.renmevia.coffee.mug.photo.frame.utils;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.NotificationParams;
import com.google.firebase.messaging.RemoteMessage;
import com.renmevia.coffee.mug.photo.frame.R;
import com.renmevia.coffee.mug.photo.frame.activity.MoreFramesActivity;
import com.squareup.picasso.Picasso;

import java.io.IOException;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    public Bitmap largeIcon;

    /**
     * Called when a message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        if (remoteMessage.notification == null && NotificationParams.isNotification(remoteMessage.bundle)) {
            remoteMessage.notification = new RemoteMessage.Notification(new NotificationParams(remoteMessage.bundle));
        }
        RemoteMessage.Notification notification = remoteMessage.notification;
        // A data-only message carries no notification to show.
        if (notification == null) {
            return;
        }
        Intent intent = new Intent(this, MoreFramesActivity.class);

        // Request code 0 and FLAG_ONE_SHOT mean the pending intent can be sent only once, and
        // every message asks for the same slot.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(this, 0,
                intent,
                PendingIntent.FLAG_ONE_SHOT);

        // Load the notification image into largeIcon before the notification below reads it.
        // Messages arrive on a worker thread, so the image is fetched in place; a message
        // without an image, or one that fails to load, gets no large icon.
        try {
            largeIcon = Picasso.get().load(notification.imageUrl).get();
        } catch (IOException e) {
            largeIcon = null;
        }

        Uri defaultSoundUri = RingtoneManager
                .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, null);
        notificationBuilder.setLargeIcon(largeIcon);
        notificationBuilder.setContentTitle(getResources().getString(R.string.app_name));
        notificationBuilder.setContentText(notification.body);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setSound(defaultSoundUri);
        notificationBuilder.setContentIntent(resultPendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Id 0 is used for every message, so each new notification replaces the one shown before.
        notificationManager.notify(0, notificationBuilder.build());
    }
}
