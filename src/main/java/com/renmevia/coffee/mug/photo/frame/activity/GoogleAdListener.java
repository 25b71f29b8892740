package com.renmevia.coffee.mug.photo.frame.activity;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.ads.AdListener;

/**
 * Once the interstitial shown after saving is closed, opens ShareImageActivity with the saved image.
 */
public class GoogleAdListener extends AdListener {
    public MainEditorActivity.SaveImageTask task;

    public GoogleAdListener(MainEditorActivity.SaveImageTask task) {
        this.task = task;
    }

    @Override
    public void onAdClosed() {
        // The task's dialog was made on the editor, so its context starts activities there.
        Context context = task.progressDialog.getContext();
        context.startActivity(new Intent(context, ShareImageActivity.class).putExtra("path", task.savedPath));
    }
}
