package com.renmevia.coffee.mug.photo.frame.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * Picasso target whose loaded bitmap becomes the service's notification large icon.
 */
public class LargeIconTarget implements Target {
    public MyFirebaseMessagingService service;

    public LargeIconTarget(MyFirebaseMessagingService service) {
        this.service = service;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        service.largeIcon = bitmap;
    }

    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
    }
}
