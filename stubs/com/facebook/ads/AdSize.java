/*
 * Stand-in for the ad SDK (com.facebook.ads), which is an outside ad service: only what
 * ads/FbAdsManager calls, with no network and no ads. See README.
 */
package com.facebook.ads;

/** A banner's size. */
public enum AdSize {
    BANNER_HEIGHT_50
}
