package l.a.a.a.a;

import android.graphics.Bitmap;

// SKELETON (issue 6 fills it)
public class c {
    public f o = f.NORMAL;
    public boolean p;
    public boolean q;
    public Object r;

    public c(b filter) {
    }

    public void b() {
    }

    public void c() {
    }

    public void f(b filter) {
    }

    public void g(Bitmap bitmap, boolean recycle) {
    }
}
