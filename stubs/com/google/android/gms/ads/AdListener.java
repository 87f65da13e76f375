/*
 * Stand-in for Google's ad listener (the ad service is not rebuilt here): InterstitialAd calls
 * onAdClosed when its ad has been shown and closed.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
