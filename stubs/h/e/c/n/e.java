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

    /** Reads the node once, on the main looper, and answers the listener there. */
    public void a(n_2 listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Object node;
            try {
                String file = System.getProperty(f.FILE_PROPERTY, "stubs/database.json");
                node = new JSONTokener(new String(Files.readAllBytes(new File(file).toPath()), StandardCharsets.UTF_8)).nextValue();
                for (String child : path) {
                    node = node instanceof JSONObject ? ((JSONObject) node).opt(child) : null;
                }
            } catch (Exception ex) {
                listener.a(new b(ex.toString()));
                return;
            }
            if (node == null) {
                listener.a(new b("No data at /" + String.join("/", path)));
            } else {
                listener.b(new a(node));
            }
        });
    }
}
