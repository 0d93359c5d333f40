/*
 * Shows an adaptive banner ad in a caller's container. A shimmer placeholder goes in first and is
 * replaced by the ad when it loads, or removed if loading fails. A load starts only when the
 * caller allows ads, UMP consent permits it, and the shared SelnodorAd.adConfig enables Google
 * ads; otherwise the container is emptied at once. A click can set OpenAdConfig.openAdStop, a flag
 * shared with the open-ad code.
 */
package com.selnodor.harisemojimaker.ads.bannerAds

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.selnodor.harisemojimaker.R
import com.selnodor.harisemojimaker.ads.SelnodorAd
import com.selnodor.harisemojimaker.ads.GDPR.UMPConsent
import com.selnodor.harisemojimaker.ads.interfaces.AdCallBack
import com.selnodor.harisemojimaker.ads.openAd.OpenAdConfig
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

object BannerAd {

    fun showBanner(isAdAllowed: Boolean, adContainer: ViewGroup, unitId: String?, context: Context, adCallBack: AdCallBack? = null, adViewType: AdSize? = null){

        val shimmer = LayoutInflater.from(context).inflate(R.layout.native_banner_shimmer, null, false)
        // Clearing first stops repeated calls from stacking placeholders or leftover ads in the
        // container.
        adContainer.removeAllViews()
        adContainer.addView(shimmer)
        if (isAdAllowed && UMPConsent.isUMPAllowed()) {
            // A null adConfig counts as not allowed, because null == true is false.
            if (SelnodorAd.adConfig?.isGoogleAdsAllowed == true){

                val adView = AdView(context)
                // When unitId is null, a fixed fallback unit id is used instead.
                adView.adUnitId = unitId ?: "ca-app-pub-3940256099942544/6300978111"
                adView.setAdSize(adViewType ?: getAdSize(context))
                adView.adListener = object : AdListener(){
                    override fun onAdLoaded() {
                        super.onAdLoaded()
                        // This removes the shimmer. The callback runs before the ad view is
                        // attached.
                        adContainer.removeAllViews()
                        adCallBack?.onAdLoaded()
                        adContainer.addView(adView)
                    }

                    override fun onAdClicked() {
                        super.onAdClicked()
                        // The flag is only ever set here, never cleared.
                        if (SelnodorAd.adConfig?.isDisableResumeAdOnClick == true){
                            OpenAdConfig.openAdStop = true
                        }
                    }

                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        super.onAdFailedToLoad(adError)
                        adCallBack?.onAdFailToLoad(Exception(adError.message))
                        // After a failure the container stays empty rather than keeping the
                        // shimmer.
                        adContainer.removeAllViews()
                    }
                }

                adView.loadAd(AdRequest.Builder().build())
            }
            else{
                adContainer.removeAllViews()
            }
        }else{
            adContainer.removeAllViews()
        }
    }
    private fun getAdSize(context: Context): AdSize {
        val display = context.resources.displayMetrics
        val adWidthPixels = display.widthPixels
        val density = display.density
        // Converts pixels to dp with a truncating cast, e.g. 1080 px at density 2.625 gives
        // 411.43, so 411 dp.
        val adWidth = (adWidthPixels / density).toInt()

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth)
    }
}
