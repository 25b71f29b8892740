// Stand-in for a Firebase Realtime Database snapshot: a node of the JSON file.
package h.e.c.n;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

public class a {
    public final Object node;

    a(Object node) {
        this.node = node;
    }

    /** The child snapshot; its value is null when the child is absent. */
    public a a(String child) {
        return new a(node instanceof JSONObject ? ((JSONObject) node).opt(child) : null);
    }

    /** The value: a HashMap for an object, else the value itself. */
    public Object b() {
        if (!(node instanceof JSONObject)) {
            return node;
        }
        HashMap<String, Object> map = new HashMap<>();
        for (Iterator<String> keys = ((JSONObject) node).keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, a(key).b());
        }
        return map;
    }
}
