// Stand-in for the Firebase Cloud Messaging notification parameters: read from a message's Bundle.
package h.e.c.w;

import android.os.Bundle;

public class o_2 {
    public static final String KEY_BODY = "gcm.notification.body";
    public static final String KEY_IMAGE = "gcm.notification.image";

    public final String body;
    public final String imageUrl;

    public o_2(Bundle data) {
        this.body = data.getString(KEY_BODY);
        this.imageUrl = data.getString(KEY_IMAGE);
    }

    /** Whether the Bundle carries a notification. */
    public static boolean l(Bundle data) {
        return data != null && (data.containsKey(KEY_BODY) || data.containsKey(KEY_IMAGE));
    }
}
