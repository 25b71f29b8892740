// Stand-in for GPUImage's GPUImageFilter: the plain filter, which leaves pixels as they are.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageFilter {
    /** The real one frees its GL program; here nothing is held, so the filter stays usable. */
    public void destroy() {
    }
}
