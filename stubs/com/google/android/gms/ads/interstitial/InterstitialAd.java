// Stand-in for Google Mobile Ads: InterstitialAd, a full-screen ad. The app only holds one in a
// field that is never loaded (no ad service is reached), so it has no members.
package com.google.android.gms.ads.interstitial;

public abstract class InterstitialAd {
}
