/*
 * Stand-in for the ad SDK (com.facebook.ads), which is an outside ad service: only what
 * ads/FbAdsManager calls, with no network and no ads. See README.
 */
package com.facebook.ads;

import android.content.Context;

/**
 * A full-screen ad. loadAd() makes it loaded at once and tells the listener; show() tells the
 * listener it was displayed and then dismissed; destroy() unloads it.
 */
public class InterstitialAd implements Ad {

    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        loaded = true;
        if (listener != null) {
            listener.onAdLoaded(this);
        }
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        if (listener != null) {
            listener.onInterstitialDisplayed(this);
            listener.onInterstitialDismissed(this);
        }
    }

    public void destroy() {
        loaded = false;
    }
}
