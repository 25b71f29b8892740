// Stand-in for a Firebase Realtime Database value listener.
package h.e.c.n;

public interface n_2 {
    /** The node's data. */
    void b(a snapshot);

    /** The read failed. */
    void a(b error);
}
