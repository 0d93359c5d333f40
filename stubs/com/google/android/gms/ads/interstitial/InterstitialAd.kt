// Stand-in for Google Mobile Ads' InterstitialAd (com.google.android.gms:play-services-ads), not
// available here. load answers "no fill" unless MobileAdsTestHooks.fill is set; show() has no screen to
// put up: it reports the ad shown, then dismissed, through the FullScreenContentCallback.
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.MobileAdsTestHooks

class InterstitialAd private constructor(val adUnitId: String) {
    var fullScreenContentCallback: FullScreenContentCallback? = null

    fun show(activity: Activity) {
        fullScreenContentCallback?.onAdShowedFullScreenContent()
        Handler(Looper.getMainLooper()).post { fullScreenContentCallback?.onAdDismissedFullScreenContent() }
    }

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, adRequest: AdRequest, loadCallback: InterstitialAdLoadCallback) {
            MobileAdsTestHooks.answer(
                onFill = { loadCallback.onAdLoaded(InterstitialAd(adUnitId)) },
                onNoFill = { loadCallback.onAdFailedToLoad(it) }
            )
        }
    }
}
