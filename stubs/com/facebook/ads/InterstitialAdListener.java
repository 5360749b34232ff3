/*
 * Stand-in for the ad SDK (com.facebook.ads), which is an outside ad service: only what
 * ads/FbAdsManager calls, with no network and no ads. See README.
 */
package com.facebook.ads;

/** Callbacks of an interstitial's load and show. */
public interface InterstitialAdListener {

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);

    void onAdLoaded(Ad ad);

    void onError(Ad ad, AdError adError);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
