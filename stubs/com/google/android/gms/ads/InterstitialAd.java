// Stand-in for the Google Mobile Ads interstitial (not rebuilt here): it never has an ad loaded.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public String adUnitId;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** The stand-in has no ad to load. */
    public void loadAd(AdRequest request) {
    }

    /** Never. */
    public boolean isLoaded() {
        return false;
    }

    /** There is no loaded ad to show. */
    public void show() {
    }

    /** Shows the loaded ad and reports its close to the listener: there is none. */
    public void show(AdListener listener) {
    }
}
