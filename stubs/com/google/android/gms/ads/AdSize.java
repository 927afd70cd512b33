package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads AdSize. Sizes are in dp.
 */
public final class AdSize {
    /** BANNER, 320x50 dp. (Whether the code meant BANNER or SMART_BANNER is not known.) */
    public static final AdSize BANNER = new AdSize(320, 50);

    final int width;
    final int height;

    AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
