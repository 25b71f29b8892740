// Stand-in for Google Mobile Ads initialization (not rebuilt here): nothing to set up.
package h.e.b.b.a;

import android.content.Context;

public class n_2 {
    public static void d(Context context, String appId) {
    }
}
