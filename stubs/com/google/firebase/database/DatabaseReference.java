// Stand-in for a Firebase Realtime Database reference: a path into the JSON file of FirebaseDatabase.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

public class DatabaseReference {
    public final String[] path;

    DatabaseReference(String[] path) {
        this.path = path;
    }

    public DatabaseReference child(String child) {
        String[] childPath = Arrays.copyOf(path, path.length + 1);
        childPath[path.length] = child;
        return new DatabaseReference(childPath);
    }

    /** Reads the node once, on the main looper, and answers the listener there. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Object node;
            try {
                String file = System.getProperty(FirebaseDatabase.FILE_PROPERTY, "stubs/database.json");
                node = new JSONTokener(new String(Files.readAllBytes(new File(file).toPath()), StandardCharsets.UTF_8)).nextValue();
                for (String child : path) {
                    node = node instanceof JSONObject ? ((JSONObject) node).opt(child) : null;
                }
            } catch (Exception ex) {
                listener.onCancelled(new DatabaseError(ex.toString()));
                return;
            }
            // A path with no data goes to onCancelled in this stub, unlike Firebase, which calls
            // onDataChange with a snapshot that does not exist.
            if (node == null) {
                listener.onCancelled(new DatabaseError("No data at /" + String.join("/", path)));
            } else {
                listener.onDataChange(new DataSnapshot(node));
            }
        });
    }
}
