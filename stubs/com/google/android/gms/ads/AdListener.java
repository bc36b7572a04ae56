/*
 * Stand-in for the Google Mobile Ads SDK, which Maven Central does not serve. It keeps the app's ad
 * code running and never loads an ad: no network, no listener call, isLoaded() is always false.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
