// Stand-in for GPUImage's GPUImageToneCurveFilter: Photoshop .acv curves, applied on the CPU.
package jp.co.cyberagent.android.gpuimage.filter;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class GPUImageToneCurveFilter extends GPUImageFilter {
    /** Output value per input value for red, green and blue. */
    public int[][] table = new int[3][256];

    /**
     * Reads an .acv file: big-endian shorts version, curve count, then per curve its point count and
     * points as (output, input). The first curve applies to all of R, G, B, the next three to red,
     * green and blue; between points the curve is a straight line.
     */
    public void setFromCurveFileInputStream(InputStream in) throws IOException {
        DataInputStream data = new DataInputStream(in);
        data.readShort();
        data.readShort();
        int[] all = curve(data);
        for (int k = 0; k < 3; k++) {
            int[] own = curve(data);
            for (int i = 0; i < 256; i++) {
                table[k][i] = Math.max(0, Math.min(255, all[i] + own[i] - i));
            }
        }
    }

    private static int[] curve(DataInputStream data) throws IOException {
        int n = data.readShort();
        if (n < 2) {
            throw new IOException("A curve needs two points, has " + n);
        }
        int[] out = new int[n];
        int[] in = new int[n];
        for (int j = 0; j < n; j++) {
            out[j] = data.readShort();
            in[j] = data.readShort();
        }
        int[] values = new int[256];
        for (int i = 0, j = 0; i < 256; i++) {
            while (j < n - 2 && i > in[j + 1]) {
                j++;
            }
            int x = Math.max(in[j], Math.min(in[j + 1], i));
            values[i] = out[j] + (out[j + 1] - out[j]) * (x - in[j]) / Math.max(1, in[j + 1] - in[j]);
        }
        return values;
    }
}
