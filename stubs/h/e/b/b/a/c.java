// Stand-in for the Google Mobile Ads listener of a shown ad (not rebuilt here).
package h.e.b.b.a;

public abstract class c {
    /** The shown ad was closed. */
    public void onAdClosed() {
    }
}
