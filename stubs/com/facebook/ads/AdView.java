/*
 * Stand-in for the ad SDK (com.facebook.ads), which is an outside ad service: only what
 * ads/FbAdsManager calls, with no network and no ads. See README.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** A banner: an empty view that loads nothing. */
public class AdView extends View implements Ad {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
    }

    public void destroy() {
    }
}
