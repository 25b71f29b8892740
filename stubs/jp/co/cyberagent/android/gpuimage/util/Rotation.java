// Stand-in for GPUImage's Rotation enum.
package jp.co.cyberagent.android.gpuimage.util;

public enum Rotation {
    NORMAL
}
