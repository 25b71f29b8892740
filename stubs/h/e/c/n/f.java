// Stand-in for the Firebase Realtime Database (a Google service that can't be had here): the
// database tree is the JSON file named by the system property "firebase.database.file"
// (default stubs/database.json), read anew on each query.
package h.e.c.n;

public class f {
    public static final String FILE_PROPERTY = "firebase.database.file";
    public static f instance;

    public static f a() {
        if (instance == null) {
            instance = new f();
        }
        return instance;
    }

    /** The root reference. */
    public e b() {
        return new e(new String[0]);
    }
}
