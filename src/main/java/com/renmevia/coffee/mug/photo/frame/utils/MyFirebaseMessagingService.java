package com.renmevia.coffee.mug.photo.frame.utils;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.renmevia.coffee.mug.photo.frame.R;
import com.renmevia.coffee.mug.photo.frame.activity.MoreFramesActivity;
import com.squareup.picasso.PicassoProvider;

import h.e.c.w.o_2;
import h.e.c.w.p_2;
import h.h.a.b0;
import h.h.a.e0;
import h.h.a.g0;
import h.h.a.i_2;
import h.h.a.n_2;
import h.h.a.q;
import h.h.a.t;
import h.h.a.u;
import h.h.a.w;
import h.h.a.x;
import h.h.a.y;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    public Bitmap largeIcon;

    /**
     * Called when a message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(p_2 remoteMessage) {
        if (remoteMessage.d == null && o_2.l(remoteMessage.c)) {
            remoteMessage.d = new p_2.b(new o_2(remoteMessage.c), null);
        }
        p_2.b notification = remoteMessage.d;
        Intent intent = new Intent(this, MoreFramesActivity.class);

        // Request code 0 and FLAG_ONE_SHOT mean the pending intent can be sent only once, and
        // every message asks for the same slot.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(this, 0,
                intent,
                PendingIntent.FLAG_ONE_SHOT);

        // Create the shared image loader instance on first use
        if (u.p == null) {
            // The second null check inside the lock stops two threads that both passed the outer
            // check from each building an instance.
            synchronized (u.class) {
                if (u.p == null) {
                    if (PicassoProvider.c == null) {
                        throw new IllegalStateException("context == null");
                    }
                    Context context = PicassoProvider.c;
                    if (context == null) {
                        throw new IllegalArgumentException("Context must not be null.");
                    }
                    // The application context is kept, not the service, because the shared
                    // instance outlives this short-lived service.
                    Context applicationContext = context.getApplicationContext();
                    t downloader = new t(applicationContext);
                    n_2 cache = new n_2(applicationContext);
                    w executor = new w();
                    u.f transformer = u.f.a;
                    b0 stats = new b0(cache);
                    i_2 dispatcher = new i_2(applicationContext, executor, u.o, downloader, cache, stats);
                    u.p = new u(applicationContext, dispatcher, cache, null, transformer, null, stats, null, false, false);
                }
            }
        }
        u picasso = u.p;
        String imageUrl = notification.b;
        y requestCreator;
        if (imageUrl == null) {
            requestCreator = new y(picasso, null, 0);
        } else {
            // A null path is allowed and gives a creator with no URI, but a blank or
            // whitespace-only path is rejected.
            if (imageUrl.trim().length() == 0) {
                throw new IllegalArgumentException("Path must not be empty.");
            }
            Uri uri = Uri.parse(imageUrl);
            requestCreator = new y(picasso, uri, 0);
        }

        // Load the notification image into largeIcon
        LargeIconTarget target = new LargeIconTarget(this);
        long nanoTime = System.nanoTime();
        g0.c();
        if (requestCreator.c) {
            throw new IllegalStateException("Fit cannot be used with a Target.");
        }
        x.b requestData = requestCreator.b;
        // There is no URI and a zero resource id, so no request is built for the target.
        if (requestData.a == null && requestData.b == 0) {
            requestCreator.a.a(target);
        } else {
            x request = requestCreator.a(nanoTime);
            String requestKey = g0.f(request);
            Bitmap bitmap;
            // On a cache hit largeIcon is set right away, before the notification below reads it.
            if (q.f(0) && (bitmap = requestCreator.a.d(requestKey)) != null) {
                requestCreator.a.a(target);
                target.service.largeIcon = bitmap;
            } else {
                e0 action = new e0(requestCreator.a, target, request, 0, 0, null, requestKey, requestCreator.e_3, 0);
                requestCreator.a.c(action);
            }
        }

        Uri defaultSoundUri = RingtoneManager
                .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        g.i.e.i_2 notificationBuilder = new g.i.e.i_2(this, null);
        notificationBuilder.f(largeIcon);
        notificationBuilder.e(getResources().getString(R.string.app_name));
        notificationBuilder.d(notification.a);
        notificationBuilder.c(true);
        notificationBuilder.g(defaultSoundUri);
        notificationBuilder.f = resultPendingIntent;

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Id 0 is used for every message, so each new notification replaces the one shown before.
        notificationManager.notify(0, notificationBuilder.a());
    }
}
