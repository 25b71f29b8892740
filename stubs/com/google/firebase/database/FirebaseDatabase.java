// Stand-in for the Firebase Realtime Database (a Google service that can't be had here): the
// database tree is the JSON file named by the system property "firebase.database.file"
// (default stubs/database.json), read anew on each query.
package com.google.firebase.database;

public class FirebaseDatabase {
    public static final String FILE_PROPERTY = "firebase.database.file";
    public static FirebaseDatabase instance;

    public static FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    /** The root reference. */
    public DatabaseReference getReference() {
        return new DatabaseReference(new String[0]);
    }
}
