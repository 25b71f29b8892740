// Stand-in for the Audience Network interstitial (ad service, not rebuilt here): never loaded.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd {
    public final String placementId;
    public InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void loadAd() {
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean show() {
        return false;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }
}
