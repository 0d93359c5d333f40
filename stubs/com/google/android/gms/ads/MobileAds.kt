// Stand-in for Google Mobile Ads' MobileAds (com.google.android.gms:play-services-ads), not available
// here. Nothing to start: the stand-in's loads answer from MobileAdsTestHooks.
package com.google.android.gms.ads

import android.content.Context

object MobileAds {
    /**
     * The body is empty here, while the real MobileAds.initialize starts the SDK and its adapters.
     */
    @JvmStatic
    fun initialize(context: Context) {
    }
}
