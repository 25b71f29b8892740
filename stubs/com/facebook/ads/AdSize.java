// Stand-in for the Audience Network banner size (ad service, not rebuilt here).
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50
}
