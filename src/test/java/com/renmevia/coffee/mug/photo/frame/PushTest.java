/*
 * Robolectric tests of the app's messaging service. Each message's data is delivered as a started
 * command, and the test waits until the service calls stopSelf with that start id. A message with
 * a body posts notification 0, titled with the app name, with the default sound, auto-cancel and a
 * tap that opens More Frames. An image URL served by FramesServer becomes the large icon. Messages
 * without an image, and data-only messages, are checked as well.
 */
package com.renmevia.coffee.mug.photo.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.os.Bundle;

import com.google.firebase.messaging.NotificationParams;
import com.renmevia.coffee.mug.photo.frame.activity.MoreFramesActivity;
import com.renmevia.coffee.mug.photo.frame.utils.MyFirebaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;

import framesserver.FramesServer;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    public Application app = RuntimeEnvironment.getApplication();

    /** Hands a message's data to the app's messaging service and waits until the service has handled it. */
    public void deliver(ServiceController<MyFirebaseMessagingService> service, Bundle data, int startId) throws InterruptedException {
        // A device creates the manifest's providers at start; Robolectric does so on first use.
        app.getContentResolver().acquireContentProviderClient(app.getPackageName() + ".com.squareup.picasso").close();
        // The start id given here is the one the service must pass to stopSelf when it is done.
        service.withIntent(new Intent(app, MyFirebaseMessagingService.class).putExtras(data)).startCommand(0, startId);
        // Polls every 20 ms for up to 10 seconds, because the service finishes on its own; the
        // assertion after the loop fails if time runs out.
        for (long end = System.currentTimeMillis() + 10000; shadowOf(service.get()).getStopSelfId() != startId && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
        }
        assertEquals(startId, shadowOf(service.get()).getStopSelfId());
    }

    public static Bundle message(String body, String image) {
        Bundle data = new Bundle();
        // Keys of the notification parameters that a notification message carries; a null image is
        // stored as a key mapped to null.
        data.putString(NotificationParams.KEY_BODY, body);
        data.putString(NotificationParams.KEY_IMAGE, image);
        return data;
    }

    public Notification posted() {
        // Notification id 0, as the tests expect; null when nothing was posted.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
    }

    @Test
    public void messagePostsNotificationThatOpensMoreFrames() throws Exception {
        FramesServer server = FramesServer.start(0, new File(System.getProperty("frames.server.dir")));
        try {
            // An image that the server has and no cache holds, so the service must fetch it before
            // posting.
            String image = "http://localhost:" + server.port + "/PhotoFrame/frames/frame_square.png";
            ServiceController<MyFirebaseMessagingService> service = Robolectric.buildService(MyFirebaseMessagingService.class).create();
            deliver(service, message("New frames", image), 1);
            Notification notification = posted();
            assertEquals(app.getString(R.string.app_name), shadowOf(notification).getContentTitle());
            assertEquals("New frames", shadowOf(notification).getContentText());
            assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
            // The notification plays the default notification sound.
            assertEquals(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), notification.sound);
            Intent open = shadowOf(notification.contentIntent).getSavedIntent();
            // Tapping the notification opens More Frames.
            assertEquals(MoreFramesActivity.class.getName(), open.getComponent().getClassName());
            // The image was in no cache, yet the notification already shows it.
            assertNotNull(notification.getLargeIcon());
            // The service keeps the image it used as largeIcon, 100 pixels wide.
            assertEquals(100, service.get().largeIcon.getWidth());
        } finally {
            server.stop();
        }
    }

    @Test
    public void messageWithoutImageOrNotificationIsHandled() throws Exception {
        ServiceController<MyFirebaseMessagingService> service = Robolectric.buildService(MyFirebaseMessagingService.class).create();
        // A leftover icon from an earlier message, which the service must not reuse for a message
        // without an image.
        service.get().largeIcon = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        deliver(service, message("No picture", null), 1);
        assertEquals("No picture", shadowOf(posted()).getContentText());
        // An earlier message's image is not reused.
        assertNull(posted().getLargeIcon());

        ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        Bundle dataOnly = new Bundle();
        // A data-only message with no body and no image must still stop the service, under start
        // id 2.
        dataOnly.putString("category_id", "23");
        deliver(service, dataOnly, 2);
        // No notification is posted for the data-only message.
        assertNull(posted());
    }
}
