// Stand-in for GPUImage's Rotation enum.
package l.a.a.a.a;

public enum f {
    NORMAL
}
