/*
 * Stand-in for Google Mobile Ads' AdListener: the callback this app overrides. The stand-in
 * InterstitialAd never fills, so it is never called.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
