// Stand-in for Google Mobile Ads: AdView, the banner view in the app's layouts. No ad service is
// reached: it is a plain empty view, and loadAd records the request; no ad is shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    private AdRequest loadedAdRequest;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
        loadedAdRequest = adRequest;
    }

    /** The last request handed to loadAd, or null. */
    public AdRequest getLoadedAdRequest() {
        return loadedAdRequest;
    }
}
