// Stand-in for GPUImage's GPUImage (jp.co.cyberagent.android:gpuimage): holds the renderer, filter and image.
package l.a.a.a.a;

import android.content.Context;
import android.graphics.Bitmap;

public class a {
    public c a_5;
    public b b_3;
    public Bitmap c;
    /** Scale type; the stand-in always scales the image to the buffer's size. */
    public Object d;

    public a(Context context) {
        b_3 = new b();
        a_5 = new c(b_3);
    }

    /** Receives a rendered result. */
    public interface a_2<T> {
        void a(T t);
    }
}
