/*
 * Stand-in for the Google Mobile Ads SDK, which Maven Central does not serve. It keeps the app's ad
 * code running and never loads an ad: no network, no listener call, isLoaded() is always false.
 */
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
