// Stand-in for the ad service's SDK: a banner size in dp, nothing more.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {

    public static final AdSize BANNER = new AdSize(320, 50);

    private final int width, height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /* The full given width at the standard banner height. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // Always 50 dp high here, whereas the SDK picks an adaptive height for the width and
        // device.
        return new AdSize(width, BANNER.height);
    }
}
