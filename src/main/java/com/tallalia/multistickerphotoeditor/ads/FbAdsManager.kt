/*
 * Wraps the Facebook Audience Network SDK for one Context. It creates and loads an interstitial
 * ad, shows it only once it has loaded, and reloads it after each dismissal through a shared
 * listener. Banner ads are created for each container, loaded there, and kept in a list so that
 * destroy can release them along with the interstitial.
 */
package com.tallalia.multistickerphotoeditor.ads

import android.content.Context
import android.view.ViewGroup
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener
import com.facebook.ads.NativeAd
import com.tallalia.multistickerphotoeditor.R

class FbAdsManager(private val context: Context) {

    companion object{
        const val isAdVisible = true

        const val isAdDebug = false
    }

    private val interstitialAdId = context.getString(R.string.fb_interstitial_id)
    private val bannerAdId = context.getString(R.string.fb_banner_ad_id)
    private var interstitialAd:InterstitialAd?=null
    private var nativeAd:NativeAd?=null
    private var  bannerAdList=ArrayList<AdView>()

    // Reloads the interstitial once it has been dismissed so it is ready for the next show
    private val interstitialAdListener = object: InterstitialAdListener {
        override fun onInterstitialDisplayed(p0: Ad?) {
        }

        override fun onInterstitialDismissed(p0: Ad?) {
            interstitialAd?.loadAd()
        }

        override fun onAdLoaded(p0: Ad?) {
        }

        override fun onError(p0: Ad?, p1: AdError?) {
        }

        override fun onAdClicked(p0: Ad?) {
        }

        override fun onLoggingImpression(p0: Ad?) {
        }
    }

    fun loadInterstitialAd() {

        // The listener reads this field, so after a dismissal it reloads whichever interstitial is
        // current.
        interstitialAd= InterstitialAd(context, interstitialAdId)
        interstitialAd?.setAdListener(interstitialAdListener)
        interstitialAd?.loadAd()
    }


    /**
     * Returns false without showing anything when no interstitial has been created or it has not
     * finished loading.
     */
    fun showInterstitialAd():Boolean {
        if (interstitialAd?.isAdLoaded == true) {
            interstitialAd?.show()
            return true
        }
        return false
    }
    fun loadBannerAd(adContainer: ViewGroup){

        val adView = AdView(context, bannerAdId, AdSize.BANNER_HEIGHT_50)
        // Add the ad view to your activity layout

        adContainer.addView(adView)

        // Request an ad
        adView.loadAd()

        // Kept so that destroy can release every banner added through this method.
        bannerAdList.add(adView)
    }

    fun destroy(){
         interstitialAd?.destroy()
        nativeAd?.destroy()
        bannerAdList.forEach { adView ->
            adView.destroy()
        }
    }
}
