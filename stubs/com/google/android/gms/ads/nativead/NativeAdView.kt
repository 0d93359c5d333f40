// Stand-in for Google Mobile Ads' NativeAdView (com.google.android.gms:play-services-ads), not available
// here: the container that holds a native ad's asset views (a plain FrameLayout, usable in layouts).
package com.google.android.gms.ads.nativead

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

class NativeAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var headlineView: View? = null
    var bodyView: View? = null
    var callToActionView: View? = null
    var iconView: View? = null
    var advertiserView: View? = null
    var starRatingView: View? = null
    var mediaView: MediaView? = null

    // The SDK tracks the ad's impressions and clicks from here on; the stand-in has nothing to track
    fun setNativeAd(nativeAd: NativeAd) {
    }
}
