// Stand-in for a Firebase Realtime Database error.
package h.e.c.n;

public class b {
    public final String message;

    public b(String message) {
        this.message = message;
    }
}
