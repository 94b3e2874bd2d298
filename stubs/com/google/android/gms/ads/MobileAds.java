// Stand-in for Google Mobile Ads: MobileAds. No ad service is reached; initialising and setting
// the request configuration do nothing.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context) {
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
    }

}
