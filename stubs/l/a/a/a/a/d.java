package l.a.a.a.a;

import java.io.IOException;
import java.io.InputStream;

// SKELETON (issue 6 fills it)
public class d extends b {
    public void g(InputStream in) throws IOException {
    }
}
