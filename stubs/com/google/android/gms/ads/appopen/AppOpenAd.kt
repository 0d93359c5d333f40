// Stand-in for Google Mobile Ads' AppOpenAd (com.google.android.gms:play-services-ads), not available
// here. load answers "no fill" unless MobileAdsTestHooks.fill is set; show() has no screen to put up: it
// reports the ad shown, then dismissed, through the FullScreenContentCallback.
package com.google.android.gms.ads.appopen

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.MobileAdsTestHooks

class AppOpenAd private constructor(val adUnitId: String) {
    var fullScreenContentCallback: FullScreenContentCallback? = null

    fun show(activity: Activity) {
        fullScreenContentCallback?.onAdShowedFullScreenContent()
        Handler(Looper.getMainLooper()).post { fullScreenContentCallback?.onAdDismissedFullScreenContent() }
    }

    abstract class AppOpenAdLoadCallback : AdLoadCallback<AppOpenAd>()

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, adRequest: AdRequest, loadCallback: AppOpenAdLoadCallback) {
            MobileAdsTestHooks.answer(
                onFill = { loadCallback.onAdLoaded(AppOpenAd(adUnitId)) },
                onNoFill = { loadCallback.onAdFailedToLoad(it) }
            )
        }
    }
}
