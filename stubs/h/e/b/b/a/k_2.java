// Stand-in for the Google Mobile Ads interstitial (not rebuilt here): it never has an ad loaded.
package h.e.b.b.a;

import android.content.Context;

public class k_2 {
    public String adUnitId;

    public k_2(Context context) {
    }

    /** Sets the ad unit id. */
    public void d(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Loads an ad: the stand-in has none to load. */
    public void b(e request) {
    }

    /** Whether an ad is loaded: never. */
    public boolean a() {
        return false;
    }

    /** Shows the loaded ad: there is none. */
    public void f() {
    }

    /** Shows the loaded ad and reports its close to the listener: there is none. */
    public void show(c listener) {
    }
}
