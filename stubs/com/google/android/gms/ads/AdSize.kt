// Stand-in for Google Mobile Ads' AdSize (com.google.android.gms:play-services-ads), not available here.
package com.google.android.gms.ads

import android.content.Context

class AdSize(val width: Int, val height: Int) {

    fun getHeightInPixels(context: Context): Int = (height * context.resources.displayMetrics.density).toInt()

    companion object {
        // Anchored adaptive banner: the given width (dp), about 15% of the screen height, 50 to 90 dp
        @JvmStatic
        fun getCurrentOrientationAnchoredAdaptiveBannerAdSize(context: Context, width: Int): AdSize {
            val metrics = context.resources.displayMetrics
            val height = (metrics.heightPixels / metrics.density * 0.15f).toInt().coerceIn(50, 90)
            return AdSize(width, height)
        }
    }
}
