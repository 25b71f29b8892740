package l.a.a.a.a;

import android.graphics.Bitmap;

// SKELETON (issue 6 fills it)
public class e {
    public int width;
    public int height;

    public e(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void c(c renderer) {
    }

    public Bitmap b() {
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }

    public void a() {
    }
}
