// Stand-in for Google Mobile Ads' AdListener (com.google.android.gms:play-services-ads), not available here.
package com.google.android.gms.ads

abstract class AdListener {
    open fun onAdLoaded() {}

    open fun onAdFailedToLoad(adError: LoadAdError) {}

    open fun onAdClicked() {}
}
