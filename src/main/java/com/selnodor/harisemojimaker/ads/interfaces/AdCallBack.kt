/*
 * Listener for ad outcomes. Every method has an empty default, so callers override only the ones
 * they need.
 */
package com.selnodor.harisemojimaker.ads.interfaces

interface AdCallBack {
    fun onAdLoaded() {}

    fun onAdFailToLoad(e: Exception) {}

    fun onAdDismissed() {}
}
