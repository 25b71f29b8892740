// Stand-in for GPUImage's PixelBuffer: instead of drawing through OpenGL ES, filters the renderer's image on the CPU.
package l.a.a.a.a;

import android.graphics.Bitmap;

public class e {
    public int width;
    public int height;
    public c renderer;

    public e(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Set renderer. */
    public void c(c renderer) {
        this.renderer = renderer;
    }

    /** A new bitmap of this size: the renderer's current image scaled to it, through the renderer's filter. */
    public Bitmap b() {
        int[] px = new int[width * height];
        Bitmap.createScaledBitmap(renderer.image, width, height, true).getPixels(px, 0, width, 0, 0, width, height);
        if (renderer.filter instanceof d) {
            int[][] t = ((d) renderer.filter).table;
            for (int i = 0; i < px.length; i++) {
                int p = px[i];
                px[i] = (p & 0xff000000) | t[0][p >> 16 & 255] << 16 | t[1][p >> 8 & 255] << 8 | t[2][p & 255];
            }
        }
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        out.setPixels(px, 0, width, 0, 0, width, height);
        return out;
    }

    /** Destroy. */
    public void a() {
        renderer = null;
    }
}
