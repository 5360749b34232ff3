/*
 * Stand-in for the ad SDK (com.facebook.ads), which is an outside ad service: only what
 * ads/FbAdsManager calls, with no network and no ads. See README.
 */
package com.facebook.ads;

/** A native ad; only released here. */
public class NativeAd implements Ad {

    public void destroy() {
    }
}
