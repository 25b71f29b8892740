// Stand-in for GPUImage's GPUImageFilter: the plain filter, which leaves pixels as they are.
package l.a.a.a.a;

public class b {
    /** Destroy: the real one frees its GL program; here nothing is held, so the filter stays usable. */
    public void a() {
    }
}
