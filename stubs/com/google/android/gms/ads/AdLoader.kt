// Stand-in for Google Mobile Ads' native AdLoader (com.google.android.gms:play-services-ads), not
// available here. loadAd answers "no fill" through the AdListener unless MobileAdsTestHooks.fill is set;
// then the native ad listener gets a test ad with text assets only.
package com.google.android.gms.ads

import android.content.Context
import com.google.android.gms.ads.nativead.NativeAd

class AdLoader private constructor(
    private val nativeAdLoadedListener: NativeAd.OnNativeAdLoadedListener?,
    private val adListener: AdListener?
) {

    fun loadAd(adRequest: AdRequest) {
        MobileAdsTestHooks.answer(
            onFill = {
                nativeAdLoadedListener?.onNativeAdLoaded(object : NativeAd() {
                    override val headline: String = "Test Ad"
                    override val body: String = "Test ad body"
                    override val callToAction: String = "Open"
                    override val icon: Image? = null
                    override val advertiser: String = "Google"
                    override val starRating: Double = 4.0
                    override fun destroy() {}
                })
                adListener?.onAdLoaded()
            },
            onNoFill = { adListener?.onAdFailedToLoad(it) }
        )
    }

    class Builder(context: Context, adUnitId: String) {
        private var nativeAdLoadedListener: NativeAd.OnNativeAdLoadedListener? = null
        private var adListener: AdListener? = null

        fun forNativeAd(listener: NativeAd.OnNativeAdLoadedListener): Builder {
            nativeAdLoadedListener = listener
            return this
        }

        fun withAdListener(listener: AdListener): Builder {
            adListener = listener
            return this
        }

        fun build(): AdLoader = AdLoader(nativeAdLoadedListener, adListener)
    }
}
