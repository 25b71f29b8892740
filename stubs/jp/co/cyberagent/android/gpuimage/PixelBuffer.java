// Stand-in for GPUImage's PixelBuffer: instead of drawing through OpenGL ES, filters the renderer's image on the CPU.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageToneCurveFilter;

public class PixelBuffer {
    public int width;
    public int height;
    public GPUImageRenderer renderer;

    public PixelBuffer(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setRenderer(GPUImageRenderer renderer) {
        this.renderer = renderer;
    }

    /** A new bitmap of this size: the renderer's current image scaled to it, through the renderer's filter. */
    public Bitmap getBitmap() {
        int[] px = new int[width * height];
        Bitmap.createScaledBitmap(renderer.image, width, height, true).getPixels(px, 0, width, 0, 0, width, height);
        if (renderer.filter instanceof GPUImageToneCurveFilter) {
            int[][] t = ((GPUImageToneCurveFilter) renderer.filter).table;
            for (int i = 0; i < px.length; i++) {
                int p = px[i];
                px[i] = (p & 0xff000000) | t[0][p >> 16 & 255] << 16 | t[1][p >> 8 & 255] << 8 | t[2][p & 255];
            }
        }
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        out.setPixels(px, 0, width, 0, 0, width, height);
        return out;
    }

    public void destroy() {
        renderer = null;
    }
}
