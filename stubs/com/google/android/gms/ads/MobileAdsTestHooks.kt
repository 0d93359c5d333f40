// Test hook of the Google Mobile Ads (AdMob) stand-in: there is no ad server here, so every ad load
// answers "no fill" unless a test sets MobileAdsTestHooks.fill = true. Nothing in the app sets it.
package com.google.android.gms.ads

import android.os.Handler
import android.os.Looper

object MobileAdsTestHooks {
    @JvmField
    @Volatile
    var fill = false

    // Answers a load on the main thread, as the SDK does: filled, or failed with "no fill"
    internal fun answer(onFill: () -> Unit, onNoFill: (LoadAdError) -> Unit) {
        val filled = fill
        Handler(Looper.getMainLooper()).post {
            if (filled) onFill()
            else onNoFill(LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads"))
        }
    }
}
