// Stand-in for Google Mobile Ads' banner AdView (com.google.android.gms:play-services-ads), not available
// here. loadAd answers "no fill" through the AdListener unless MobileAdsTestHooks.fill is set; a filled
// banner is this (empty) view at the banner's height.
package com.google.android.gms.ads

import android.content.Context
import android.widget.FrameLayout

class AdView(context: Context) : FrameLayout(context) {
    var adUnitId: String = ""
    var adListener: AdListener? = null
    private var size: AdSize? = null

    fun setAdSize(adSize: AdSize) {
        size = adSize
    }

    fun loadAd(adRequest: AdRequest) {
        MobileAdsTestHooks.answer(
            onFill = {
                minimumHeight = size?.getHeightInPixels(context) ?: 0
                adListener?.onAdLoaded()
            },
            onNoFill = { adListener?.onAdFailedToLoad(it) }
        )
    }
}
