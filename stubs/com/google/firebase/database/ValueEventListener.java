// Stand-in for a Firebase Realtime Database value listener.
package com.google.firebase.database;

public interface ValueEventListener {
    /** The node's data. */
    void onDataChange(DataSnapshot snapshot);

    /** The read failed. */
    void onCancelled(DatabaseError error);
}
