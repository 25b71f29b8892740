package com.renmevia.coffee.mug.photo.frame.activity;

import android.content.Context;
import android.content.Intent;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

/**
 * Once the interstitial shown after saving is dismissed, opens ShareImageActivity with the saved image.
 */
public class FacebookAdListener implements InterstitialAdListener {
    public MainEditorActivity.SaveImageTask task;

    public FacebookAdListener(MainEditorActivity.SaveImageTask task) {
        this.task = task;
    }

    @Override
    public void onInterstitialDismissed(InterstitialAd ad) {
        // The task's dialog was made on the editor, so its context starts activities there.
        Context context = task.progressDialog.getContext();
        context.startActivity(new Intent(context, ShareImageActivity.class).putExtra("path", task.savedPath));
    }
}
