/*
 * Adds at most one banner to the container. It adds a Google Mobile Ads banner when
 * is_enable_google and isadshow are both true. Otherwise it adds an Audience Network banner when
 * is_enable_fb and IsFB_ADS are both true, else nothing. Unit ids come from preferences.
 */
package com.renmevia.coffee.mug.photo.frame.utils;

import android.app.Activity;
import android.widget.LinearLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.renmevia.coffee.mug.photo.frame.MainApplication;
import com.renmevia.coffee.mug.photo.frame.prefs.PrefManager;

/**
 * Banner ads, chosen like the interstitials: Google when enabled and shown, else Audience Network.
 */
public class AdUtils {

    public static void loadBanner(Activity activity, LinearLayout container) {
        if (PrefManager.getBoolean(activity, "is_enable_google", false) && PrefManager.getBoolean(activity, "isadshow", false)) {
            com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(activity);
            adView.setAdUnitId(PrefManager.getString(activity, "gl_banner"));
            container.addView(adView);
            // The view is added to the container before loading, so it appears there once the ad
            // arrives.
            adView.loadAd(new AdRequest.Builder().build());
        } else if (PrefManager.getBoolean(activity, "is_enable_fb", false) && PrefManager.getBoolean(activity, "IsFB_ADS", false)) {
            // The Audience Network view takes its placement id and a 50 dp banner size when it is
            // built.
            AdView adView = new AdView(activity, PrefManager.getString(activity, "fb_banner"), AdSize.BANNER_HEIGHT_50);
            container.addView(adView);
            adView.loadAd();
        }
    }
}
