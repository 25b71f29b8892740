// Stand-in for the Firebase Cloud Messaging message: its data Bundle and, once read, its notification.
package h.e.c.w;

import android.os.Bundle;

public class p_2 {
    public Bundle c;
    public b d;

    public p_2(Bundle data) {
        this.c = data;
    }

    /** The notification of a message. */
    public static class b {
        /** The body. */
        public final String a;
        /** The image URL. */
        public final String b;

        public b(o_2 params, Object unused) {
            this.a = params.body;
            this.b = params.imageUrl;
        }
    }
}
