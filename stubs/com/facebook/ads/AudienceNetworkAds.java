// Stand-in for Audience Network initialization (ad service, not rebuilt here): nothing to set up.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
