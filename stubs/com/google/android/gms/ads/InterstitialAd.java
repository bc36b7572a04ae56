/*
 * Stand-in for the Google Mobile Ads SDK, which Maven Central does not serve. It keeps the app's ad
 * code running and never loads an ad: no network, no listener call, isLoaded() is always false.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    public void setAdListener(AdListener listener) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
