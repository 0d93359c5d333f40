/*
 * Loads a collapsible banner ad into a caller's container. It keeps the same flow as the plain
 * banner: shimmer placeholder, then the consent and config gates, then a listener that swaps in
 * the ad or clears the container. Unlike the plain banner, it needs a non-null unit id and
 * callback and has no fallback id. The request adds an AdMob network extras Bundle whose
 * "collapsible" key holds the direction, "bottom" by default. Clicks can set the shared
 * OpenAdConfig.openAdStop flag.
 */
package com.selnodor.harisemojimaker.ads.collapsBannerAd

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.selnodor.harisemojimaker.R
import com.selnodor.harisemojimaker.ads.SelnodorAd
import com.selnodor.harisemojimaker.ads.GDPR.UMPConsent
import com.selnodor.harisemojimaker.ads.interfaces.AdCallBack
import com.selnodor.harisemojimaker.ads.openAd.OpenAdConfig
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

object CollapseBannerAd {

    fun loadCollapseBanner(activity: Activity, isAdAllowed: Boolean, adContainer: ViewGroup, unitId: String, direction: String = "bottom", adCallBack: AdCallBack) {

        val shimmer = LayoutInflater.from(activity).inflate(R.layout.native_banner_shimmer, null, false)
        adContainer.removeAllViews()
        adContainer.addView(shimmer)

        // Both gates must pass. If either fails, the shimmer is removed and no request or callback
        // happens.
        if (isAdAllowed && UMPConsent.isUMPAllowed()) {
            if (SelnodorAd.adConfig?.isGoogleAdsAllowed == true) {
                val extras = Bundle()
                // The direction string is passed through unchecked; only the ad SDK interprets it.
                extras.putString("collapsible", direction)
                // The extras are keyed to AdMobAdapter so they travel with the request to the
                // AdMob network.
                val adRequest = AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
                    .build()

                val adView = AdView(activity)
                // Width comes from the full screen width, not from the container's own width.
                adView.setAdSize(getAdSize(activity))
                adView.adUnitId = unitId

                adView.adListener = object : AdListener() {
                    override fun onAdLoaded() {
                        super.onAdLoaded()
                        adContainer.removeAllViews()
                        // The callback is non-null here, so it is always told about a successful
                        // load.
                        adCallBack.onAdLoaded()
                        adContainer.addView(adView)
                    }

                    override fun onAdClicked() {
                        super.onAdClicked()
                        // The flag is set only when the config enables it, and nothing here resets
                        // it.
                        if (SelnodorAd.adConfig?.isDisableResumeAdOnClick == true){
                            OpenAdConfig.openAdStop = true
                        }
                    }

                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        super.onAdFailedToLoad(adError)
                        // The load error's message is wrapped in a plain Exception for the
                        // callback.
                        adCallBack.onAdFailToLoad(Exception(adError.message))
                        adContainer.removeAllViews()
                    }
                }

                adView.loadAd(adRequest)
            }
            else{
                adContainer.removeAllViews()
            }

        }
        else{
            adContainer.removeAllViews()
        }
    }

    private fun getAdSize(context: Context): AdSize {
        val display = context.resources.displayMetrics
        // Converting to Float gives the same result as the integer-over-float division in
        // BannerAd; for 720 px at density 2.0, the width is 360 dp.
        val adWidthPixels = display.widthPixels.toFloat()
        val density = display.density
        val adWidth = (adWidthPixels / density).toInt()

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth)
    }
}
