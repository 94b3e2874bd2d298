// Stand-in for Google Mobile Ads: AdRequest, one request for an ad (the app sets no targeting).
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
