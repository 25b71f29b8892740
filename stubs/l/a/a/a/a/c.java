// Stand-in for GPUImage's GPUImageRenderer: keeps the image and filter a pixel buffer draws.
package l.a.a.a.a;

import android.graphics.Bitmap;

public class c {
    public f o = f.NORMAL;
    public boolean p;
    public boolean q;
    public Object r;
    public b filter;
    public Bitmap image;

    public c(b filter) {
        this.filter = filter;
    }

    /** Adjust image scaling: the pixel buffer scales the image when it reads it, so nothing to do here. */
    public void b() {
    }

    /** Delete image. */
    public void c() {
        image = null;
    }

    /** Set filter. */
    public void f(b filter) {
        this.filter = filter;
    }

    /** Set image; nothing is uploaded, so the bitmap is never recycled. */
    public void g(Bitmap bitmap, boolean recycle) {
        image = bitmap;
    }
}
