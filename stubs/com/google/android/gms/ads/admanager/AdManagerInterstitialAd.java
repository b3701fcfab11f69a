// Stand-in for the ad service's SDK: no ad service is here, so every load fails and no
// interstitial is ever handed out.
package com.google.android.gms.ads.admanager;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public abstract class AdManagerInterstitialAd {

    public static void load(Context context, String adUnitId, AdManagerAdRequest adRequest,
                            AdManagerInterstitialAdLoadCallback loadCallback) {
        // Fails every time, at once and on the caller's thread, whereas the SDK loads
        // asynchronously and may deliver an ad to `onAdLoaded`.
        loadCallback.onAdFailedToLoad(new LoadAdError("No ad service is available"));
    }

    public abstract void show(Activity activity);

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);
}
