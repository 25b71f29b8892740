// Stand-in for the Google Mobile Ads listener of a shown ad (not rebuilt here).
package com.google.android.gms.ads;

public class AdListener {
    /** The shown ad was closed. */
    public void onAdClosed() {
    }
}
