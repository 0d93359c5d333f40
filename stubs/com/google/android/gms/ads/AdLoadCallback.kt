// Stand-in for Google Mobile Ads' AdLoadCallback (com.google.android.gms:play-services-ads), not available here.
package com.google.android.gms.ads

abstract class AdLoadCallback<AdT> {
    open fun onAdLoaded(ad: AdT) {}

    open fun onAdFailedToLoad(adError: LoadAdError) {}
}
