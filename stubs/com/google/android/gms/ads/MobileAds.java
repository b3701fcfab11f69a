// Stand-in for the ad service's SDK: no ad service is reachable here, so nothing is set up.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    /**
     * Does nothing here; the SDK's `initialize` starts the ad service's setup.
     */
    public static void initialize(Context context) {
    }
}
