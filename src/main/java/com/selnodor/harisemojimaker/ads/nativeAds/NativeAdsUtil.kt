/*
 * Fills a container view with a native ad. populateNativeAd puts up a shimmer placeholder, then
 * does one of three things: clears the container when ads are off, binds a preloaded ad at once,
 * or loads an ad with AdLoader and binds it when it arrives. showNativeAd inflates the ad layout,
 * registers each asset view, fills them, and replaces the container's children. A click on a
 * loaded ad can set OpenAdConfig.openAdStop, which the app-open ad reads.
 */
package com.selnodor.harisemojimaker.ads.nativeAds

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import com.selnodor.harisemojimaker.R
import com.selnodor.harisemojimaker.ads.SelnodorAd
import com.selnodor.harisemojimaker.ads.openAd.OpenAdConfig
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

object NativeAdsUtil {

    // Shimmer first; then the native layout bound to the ad (content, or one loaded with id), or
    // nothing when ads are not allowed or none filled
    fun populateNativeAd(
        allowAds: Boolean,
        shimmerLayout: Int,
        normalLayout: Int,
        parentView: ViewGroup,
        id: String,
        context: Activity,
        content: NativeAd? = null
    ) {
        // Inflated with attachToRoot false so the old children can be removed before it is added;
        // the placeholder stays until an ad binds or the load fails.
        val shimmer = LayoutInflater.from(context).inflate(shimmerLayout, parentView, false)
        parentView.removeAllViews()
        parentView.addView(shimmer)
        // A disabled slot ends up empty, because the shimmer just added is removed again.
        if (!allowAds || !SelnodorAd.canRequestAds()) {
            parentView.removeAllViews()
            return
        }
        // A preloaded ad skips both the load and the destroyed-activity check.
        if (content != null) {
            showNativeAd(content, normalLayout, parentView, context)
            return
        }
        AdLoader.Builder(context, SelnodorAd.unitId(id, SelnodorAd.TEST_NATIVE_ID))
            .forNativeAd { nativeAd ->
                if (context.isDestroyed) {
                    nativeAd.destroy()
                } else {
                    showNativeAd(nativeAd, normalLayout, parentView, context)
                }
            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    // Removing the children takes the shimmer away, so a failed load leaves the
                    // slot empty.
                    parentView.removeAllViews()
                }

                override fun onAdClicked() {
                    // The app-open ad is then skipped when the user returns from the ad's page,
                    // until enableResumeAd clears the flag.
                    if (SelnodorAd.adConfig?.isDisableResumeAdOnClick == true) {
                        OpenAdConfig.openAdStop = true
                    }
                }
            })
            .build()
            .loadAd(AdRequest.Builder().build())
    }

    private fun showNativeAd(nativeAd: NativeAd, normalLayout: Int, parentView: ViewGroup, context: Activity) {
        // The root of the layout must be a NativeAdView, or this cast throws ClassCastException.
        val adView = LayoutInflater.from(context).inflate(normalLayout, parentView, false) as NativeAdView
        // If an id is missing from the layout, that asset view is null, and bindText and the casts
        // below skip it.
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action_new)
        adView.iconView = adView.findViewById(R.id.ad_app_icon)
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)
        adView.starRatingView = adView.findViewById(R.id.ad_stars)
        adView.mediaView = adView.findViewById(R.id.ad_media)

        bindText(adView.headlineView, nativeAd.headline)
        bindText(adView.bodyView, nativeAd.body)
        bindText(adView.callToActionView, nativeAd.callToAction)
        bindText(adView.advertiserView, nativeAd.advertiser)
        (adView.iconView as? ImageView)?.let { icon ->
            val drawable = nativeAd.icon?.drawable
            icon.setImageDrawable(drawable)
            icon.visibility = if (drawable == null) View.GONE else View.VISIBLE
        }
        (adView.starRatingView as? RatingBar)?.let { stars ->
            val rating = nativeAd.starRating
            // starRating is a Double: 4.5 shows four and a half stars, and a missing rating hides
            // the bar.
            stars.rating = rating?.toFloat() ?: 0f
            stars.visibility = if (rating == null) View.GONE else View.VISIBLE
        }
        // Called after every asset view is registered and filled, so the SDK tracks impressions
        // and clicks on them.
        adView.setNativeAd(nativeAd)

        parentView.removeAllViews()
        parentView.addView(adView)
    }

    // Text assets an ad may leave out: their views are hidden then
    private fun bindText(view: View?, text: String?) {
        (view as? TextView)?.let {
            it.text = text
            // Only null hides the view; an empty string keeps it visible.
            it.visibility = if (text == null) View.GONE else View.VISIBLE
        }
    }
}
