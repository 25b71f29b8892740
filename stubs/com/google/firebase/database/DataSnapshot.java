// Stand-in for a Firebase Realtime Database snapshot: a node of the JSON file.
package com.google.firebase.database;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

public class DataSnapshot {
    public final Object node;

    DataSnapshot(Object node) {
        this.node = node;
    }

    /** Its value is null when the child is absent. */
    public DataSnapshot child(String child) {
        return new DataSnapshot(node instanceof JSONObject ? ((JSONObject) node).opt(child) : null);
    }

    /** A HashMap for an object, else the value itself. */
    public Object getValue() {
        if (!(node instanceof JSONObject)) {
            return node;
        }
        HashMap<String, Object> map = new HashMap<>();
        for (Iterator<String> keys = ((JSONObject) node).keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, child(key).getValue());
        }
        return map;
    }
}
