/*
 * Stand-in for the Google Mobile Ads SDK, which Maven Central does not serve. It keeps the app's ad
 * code running and never loads an ad: no network, no listener call, isLoaded() is always false.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The banner view of the layout; it stays empty. */
public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }

    public void setAdListener(AdListener listener) {
    }
}
