package l.a.a.a.a;

import android.content.Context;
import android.graphics.Bitmap;

// SKELETON (issue 6 fills it)
public class a {
    public c a_5;
    public b b_3;
    public Bitmap c;
    public Object d;

    public a(Context context) {
        b_3 = new b();
        a_5 = new c(b_3);
    }

    public interface a_2<T> {
        void a(T t);
    }
}
