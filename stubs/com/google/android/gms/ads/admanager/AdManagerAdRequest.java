// Stand-in for the ad service's SDK: an ad request carries nothing here.
package com.google.android.gms.ads.admanager;

public class AdManagerAdRequest {

    private AdManagerAdRequest() {
    }

    public static class Builder {

        public AdManagerAdRequest build() {
            return new AdManagerAdRequest();
        }
    }
}
