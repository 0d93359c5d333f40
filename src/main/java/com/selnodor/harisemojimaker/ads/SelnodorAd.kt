/*
 * Shows the app's full-screen ads: app-open ads and interstitials, each loaded on request and
 * shown as soon as it loads. initAds must run first. It stores the config and, when the first
 * activity is created, asks for consent before starting the ads SDK. Both show paths check
 * canRequestAds (the config switch plus consent) and use the test unit when the config is
 * debugged. They show a loading dialog while loading (optional for interstitials) and report the
 * outcome to the caller's AdCallBack. The only state kept across calls is the config and when an
 * interstitial was last shown.
 */
package com.selnodor.harisemojimaker.ads

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.os.Bundle
import android.os.SystemClock
import com.selnodor.harisemojimaker.R
import com.selnodor.harisemojimaker.ads.GDPR.UMPConsent
import com.selnodor.harisemojimaker.ads.interfaces.AdCallBack
import com.selnodor.harisemojimaker.ads.openAd.OpenAdConfig
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

object SelnodorAd {

    /**
     * Null until initAds runs. While it is null, canRequestAds returns false and unitId returns
     * the caller's id.
     */
    var adConfig: SelnodorAdsConfig? = null

    // When the last interstitial was shown (SystemClock.elapsedRealtime), null before the first
    private var lastInterShownAt: Long? = null

    /**
     * These ids replace the caller's unit ids when the config is debugged; unitId picks between
     * them.
     */
    private const val TEST_INTER_ID = "ca-app-pub-3940256099942544/1033173712"
    private const val TEST_OPEN_ID = "ca-app-pub-3940256099942544/9257395921"
    internal const val TEST_NATIVE_ID = "ca-app-pub-3940256099942544/2247696110"

    // Keeps the config; the first activity asks for consent, then the ads SDK starts
    fun initAds(config: SelnodorAdsConfig, application: Application) {
        // Set at once, so canRequestAds and unitId can read it before consent finishes; until
        // consent permits requests, ads are still refused.
        adConfig = config
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // Unregistered first thing, so consent is requested only once, from the first
                // activity created, and later activities never repeat it.
                application.unregisterActivityLifecycleCallbacks(this)
                // onDone runs whether the consent update succeeds or fails. The SDK starts only if
                // the config allows Google ads and consent now permits requests; if either is off,
                // MobileAds is not initialized here.
                UMPConsent.requestConsent(activity) {
                    if (config.isGoogleAdsAllowed && UMPConsent.isUMPAllowed()) {
                        MobileAds.initialize(application)
                    }
                }
            }

            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    /**
     * True only after initAds, with Google ads allowed in the config and consent permitting
     * requests; a null config gives false.
     */
    internal fun canRequestAds(): Boolean = adConfig?.isGoogleAdsAllowed == true && UMPConsent.isUMPAllowed()

    /**
     * A debugged config returns the test id; otherwise, including before initAds, it returns the
     * caller's id.
     */
    internal fun unitId(adId: String, testId: String): String = if (adConfig?.isDebugged == true) testId else adId

    // Splash: the app-open ad when allowed, else the interstitial when allowed
    fun showOpenOrInterstitialAd(
        openId: String,
        interId: String,
        isOpenAllowed: Boolean,
        isInterAllowed: Boolean,
        activity: Activity,
        callback: AdCallBack
    ) {
        // isInterAllowed is not consulted when the open ad is chosen. The interstitial path always
        // shows a loading dialog and skips the interval check, so a recent interstitial never
        // holds back the splash one.
        if (isOpenAllowed) {
            showOpenAd(openId, activity, callback)
        } else {
            showInterstitial(interId, isInterAllowed, true, false, 0L, activity, callback)
        }
    }

    // Loads and shows an interstitial when allowed and, with checkInterval, when at least interval ms
    // passed since the last one was shown; otherwise the callback hears why it wasn't shown
    fun showInterstitial(
        adId: String,
        isAllowed: Boolean,
        showLoading: Boolean,
        checkInterval: Boolean,
        interval: Long,
        activity: Activity,
        callback: AdCallBack
    ) {
        // Refusals report through onAdFailToLoad and return before any dialog is shown or load is
        // started.
        if (!isAllowed || !canRequestAds()) {
            callback.onAdFailToLoad(Exception("Interstitial not allowed"))
            return
        }
        // Copied to a local so that the null check and the subtraction read the same value.
        val lastShown = lastInterShownAt
        // Example: interval 30000, last shown at 100000, now 120000. The gap is 20000, which is
        // below 30000, so the ad is refused; at 130000 it would pass. With no earlier show, or
        // with checkInterval false, the check is skipped.
        if (checkInterval && lastShown != null && SystemClock.elapsedRealtime() - lastShown < interval) {
            callback.onAdFailToLoad(Exception("Interstitial interval not passed"))
            return
        }
        val loading = if (showLoading) loadingDialog(activity, R.layout.inter_ad_loading_layout) else null
        InterstitialAd.load(activity, unitId(adId, TEST_INTER_ID), AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) {
                loading?.dismiss()
                callback.onAdLoaded()
                // The time is recorded when the ad actually goes full screen, not when it loads,
                // so a loaded ad that is never shown does not start the interval. Dismissal is
                // forwarded to the caller.
                ad.fullScreenContentCallback = fullScreenCallback(callback::onAdDismissed) { lastInterShownAt = SystemClock.elapsedRealtime() }
                // onAdLoaded has already been sent before this check, so the caller hears "loaded"
                // even when a finishing activity gets no ad.
                if (!activity.isFinishing) ad.show(activity)
            }

            // The dialog is dismissed on both outcomes, and the SDK's error message is wrapped in
            // an Exception.
            override fun onAdFailedToLoad(adError: LoadAdError) {
                loading?.dismiss()
                callback.onAdFailToLoad(Exception(adError.message))
            }
        })
    }

    // Loads and shows an app-open ad (splash, and OpenApp on resume)
    internal fun showOpenAd(adId: String, activity: Activity, callback: AdCallBack) {
        if (!canRequestAds()) {
            callback.onAdFailToLoad(Exception("App open ad not allowed"))
            return
        }
        // Unlike the interstitial path, a dialog is always attempted here; it is null only when
        // the activity is finishing.
        val loading = loadingDialog(activity, R.layout.openad_loading_layout)
        AppOpenAd.load(activity, unitId(adId, TEST_OPEN_ID), AdRequest.Builder().build(), object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                loading?.dismiss()
                callback.onAdLoaded()
                // The lambda fills onShown and onDismissed keeps its empty default. So the
                // caller's onAdDismissed is not called for app-open ads, and the interstitial
                // interval is untouched. The click rule still applies.
                ad.fullScreenContentCallback = fullScreenCallback {}
                if (!activity.isFinishing) ad.show(activity)
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                loading?.dismiss()
                callback.onAdFailToLoad(Exception(adError.message))
            }
        })
    }

    /**
     * Shared by both ad kinds. onShown has no default, so a bare trailing lambda always fills it.
     */
    private fun fullScreenCallback(onDismissed: () -> Unit = {}, onShown: () -> Unit) = object : FullScreenContentCallback() {
        override fun onAdShowedFullScreenContent() {
            onShown()
        }

        override fun onAdDismissedFullScreenContent() {
            onDismissed()
        }

        // With isDisableResumeAdOnClick set, a click sets openAdStop, so OpenAdConfig shows no
        // app-open ad when the user comes back. Nothing here clears the flag again.
        override fun onAdClicked() {
            if (adConfig?.isDisableResumeAdOnClick == true) {
                OpenAdConfig.openAdStop = true
            }
        }
    }

    // A full-screen, non-cancellable dialog with the loading layout while a full-screen ad loads
    private fun loadingDialog(activity: Activity, layout: Int): Dialog? {
        // A finishing activity gets no dialog; callers dismiss through ?. so null is handled.
        if (activity.isFinishing) return null
        // Not cancellable, so Back can't remove it; only the load callbacks dismiss it.
        return Dialog(activity, R.style.FullScreenDialog).apply {
            setContentView(layout)
            setCancelable(false)
            show()
        }
    }
}
