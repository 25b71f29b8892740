// Stand-in for the Google Mobile Ads request and its builder (not rebuilt here).
package h.e.b.b.a;

import java.util.ArrayList;
import java.util.List;

public class e {
    public final List<String> testDevices;

    e(List<String> testDevices) {
        this.testDevices = testDevices;
    }

    public static class a {
        public final List<String> testDevices = new ArrayList<>();

        /** Adds a test device. */
        public a a(String device) {
            testDevices.add(device);
            return this;
        }

        /** Builds the request. */
        public e b() {
            return new e(testDevices);
        }
    }
}
