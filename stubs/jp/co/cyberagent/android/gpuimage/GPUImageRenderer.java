// Stand-in for GPUImage's GPUImageRenderer: keeps the image and filter a pixel buffer draws.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.util.Rotation;

public class GPUImageRenderer {
    public Rotation rotation = Rotation.NORMAL;
    public boolean flipHorizontal;
    public boolean flipVertical;
    public Object scaleType;
    public GPUImageFilter filter;
    public Bitmap image;

    public GPUImageRenderer(GPUImageFilter filter) {
        this.filter = filter;
    }

    /** The pixel buffer scales the image when it reads it, so nothing to do here. */
    public void adjustImageScaling() {
    }

    public void deleteImage() {
        image = null;
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
    }

    /** Nothing is uploaded, so the bitmap is never recycled. */
    public void setImageBitmap(Bitmap bitmap, boolean recycle) {
        image = bitmap;
    }
}
