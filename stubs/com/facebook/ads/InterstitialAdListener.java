// Stand-in for the Audience Network interstitial listener (ad service, not rebuilt here).
package com.facebook.ads;

public interface InterstitialAdListener {
    void onInterstitialDismissed(InterstitialAd ad);
}
