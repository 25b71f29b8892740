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
import android.media.RingtoneManager;
import android.os.Bundle;
import android.os.Looper;

import com.renmevia.coffee.mug.photo.frame.activity.MoreFramesActivity;
import com.renmevia.coffee.mug.photo.frame.utils.MyFirebaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

import framesserver.FramesServer;
import h.e.c.w.o_2;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    public Application app = RuntimeEnvironment.getApplication();

    /** Delivers a message to the app's messaging service and returns the notification it posted. */
    public MyFirebaseMessagingService send(String body, String image) {
        // A device creates the manifest's providers at start; Robolectric does so on first use.
        app.getContentResolver().acquireContentProviderClient(app.getPackageName() + ".com.squareup.picasso").close();
        Bundle data = new Bundle();
        data.putString(o_2.KEY_BODY, body);
        data.putString(o_2.KEY_IMAGE, image);
        Intent message = new Intent(app, MyFirebaseMessagingService.class).putExtras(data);
        return Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1).get();
    }

    public Notification posted() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
    }

    @Test
    public void messagePostsNotificationThatOpensMoreFrames() throws Exception {
        FramesServer server = FramesServer.start(0, new File(System.getProperty("frames.server.dir")));
        try {
            String image = "http://localhost:" + server.port + "/PhotoFrame/frames/frame_square.png";
            MyFirebaseMessagingService service = send("New frames", image);
            Notification notification = posted();
            assertEquals(app.getString(R.string.app_name), shadowOf(notification).getContentTitle());
            assertEquals("New frames", shadowOf(notification).getContentText());
            assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
            assertEquals(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), notification.sound);
            Intent open = shadowOf(notification.contentIntent).getSavedIntent();
            assertEquals(MoreFramesActivity.class.getName(), open.getComponent().getClassName());

            // The image arrives after the first notification; once in memory it is its large icon.
            // Picasso batches its results on a timer, so the clock moves on while waiting.
            for (long end = System.currentTimeMillis() + 10000; service.largeIcon == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            }
            assertEquals(100, service.largeIcon.getWidth());
            send("Again", image);
            assertNotNull(posted().getLargeIcon());
        } finally {
            server.stop();
        }
    }

    @Test
    public void messageWithoutImageStillPosts() {
        assertNull(send("No picture", null).largeIcon);
        assertEquals("No picture", shadowOf(posted()).getContentText());
        assertNull(posted().getLargeIcon());
    }
}
