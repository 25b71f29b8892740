// Stand-in for a Firebase Realtime Database reference: a path into the JSON file of f.
package h.e.c.n;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

public class e {
    public final String[] path;

    e(String[] path) {
        this.path = path;
    }

    /** The child reference. */
    public e b(String child) {
        String[] childPath = Arrays.copyOf(path, path.length + 1);
        childPath[path.length] = child;
        return new e(childPath);
    }

    /** Reads the node once and answers the listener on the main looper. */
    public void a(n_2 listener) {
        Object value;
        b error = null;
        try {
            String file = System.getProperty(f.FILE_PROPERTY, "stubs/database.json");
            value = new JSONTokener(new String(Files.readAllBytes(new File(file).toPath()), StandardCharsets.UTF_8)).nextValue();
            for (String child : path) {
                value = value instanceof JSONObject ? ((JSONObject) value).opt(child) : null;
            }
            if (value == null) {
                error = new b("No data at /" + String.join("/", path));
            }
        } catch (Exception ex) {
            value = null;
            error = new b(ex.toString());
        }
        final Object node = value;
        final b failure = error;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (failure != null) {
                listener.a(failure);
            } else {
                listener.b(new a(node));
            }
        });
    }
}
