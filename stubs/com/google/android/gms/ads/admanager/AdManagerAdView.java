// Stand-in for the ad service's SDK: a banner view that stays empty and takes no room, since no ad
// is ever served.
package com.google.android.gms.ads.admanager;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdSize;

public class AdManagerAdView extends FrameLayout {

    public AdManagerAdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSizes(AdSize... adSizes) {
    }

    /**
     * Requests nothing and calls no listener, unlike the SDK view, which fetches and shows a
     * banner.
     */
    public void loadAd(AdManagerAdRequest adRequest) {
    }

    public void destroy() {
    }
}
