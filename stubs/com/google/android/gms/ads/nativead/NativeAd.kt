// Stand-in for Google Mobile Ads' NativeAd (com.google.android.gms:play-services-ads), not available here.
package com.google.android.gms.ads.nativead

import android.graphics.drawable.Drawable

/**
 * Lacks the SDK NativeAd's images, media content, price and store.
 */
abstract class NativeAd {
    abstract val headline: String?
    abstract val body: String?
    abstract val callToAction: String?
    abstract val icon: Image?
    abstract val advertiser: String?
    abstract val starRating: Double?

    abstract fun destroy()

    abstract class Image {
        abstract val drawable: Drawable?
    }

    fun interface OnNativeAdLoadedListener {
        fun onNativeAdLoaded(nativeAd: NativeAd)
    }
}
