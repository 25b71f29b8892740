// Stand-in for GPUImage's GPUImage (jp.co.cyberagent.android:gpuimage): holds the renderer, filter and image.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class GPUImage {
    public GPUImageRenderer renderer;
    public GPUImageFilter filter;
    public Bitmap currentBitmap;
    /** Scale type; the stand-in always scales the image to the buffer's size. */
    public Object scaleType;

    public GPUImage(Context context) {
        filter = new GPUImageFilter();
        renderer = new GPUImageRenderer(filter);
    }

    /** Receives a rendered result. */
    public interface ResponseListener<T> {
        void response(T item);
    }
}
