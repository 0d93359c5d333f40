// Stand-in for Google Mobile Ads' FullScreenContentCallback (com.google.android.gms:play-services-ads),
// not available here.
package com.google.android.gms.ads

abstract class FullScreenContentCallback {
    open fun onAdShowedFullScreenContent() {}

    open fun onAdDismissedFullScreenContent() {}

    open fun onAdClicked() {}
}
