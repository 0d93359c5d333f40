/*
 * Sets up ads, remote config and billing once per process at app startup. Hilt injects the billing
 * helper and remote config, and onCreate then configures ads, starts an asynchronous remote-config
 * fetch, refreshes premium status and registers the app-open ad. The fetched interstitial interval
 * goes into a shared companion field, which keeps its startup value until a fetch succeeds.
 */
package com.selnodor.harisemojimaker

import android.app.Application
import com.selnodor.harisemojimaker.ads.SelnodorAd
import com.selnodor.harisemojimaker.ads.SelnodorAdsConfig
import com.selnodor.harisemojimaker.ads.openAd.OpenApp
import com.selnodor.harisemojimaker.billings.BillingHelperNew
import com.selnodor.harisemojimaker.enums.ConfigParam
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject

@HiltAndroidApp(Application::class)
class AppClass : Hilt_AppClass() {

    @Inject
    lateinit var billingHelperNew: BillingHelperNew

    @Inject
    lateinit var firebaseRemoteConfig: FirebaseRemoteConfig

    companion object {
        /**
         * Holds 10000 until a successful fetch overwrites it, so anything read before then gets
         * the startup value.
         */
        var interInterval = 10000L
    }

    override fun onCreate() {
        // The Hilt base class injects the lateinit fields during this call, so billingHelperNew
        // can only be used after it.
        super.onCreate()
        SelnodorAd.initAds(
            SelnodorAdsConfig.Builder()
                .setIsGoogleAdsAllowed(true)
                .setIsDebugged(false)
                .setDisableResumeAdOnClick(true)
                .build(), this
        )
        initConfig()
        billingHelperNew.setIsPremium()
        OpenApp(this, getString(R.string.app_open), true)
    }

    private fun initConfig() {
        val configSettings = remoteConfigSettings {
            // Values fetched less than 3600 seconds ago are activated from cache without a new
            // network request.
            minimumFetchIntervalInSeconds = 3600
        }
        firebaseRemoteConfig.apply {
            setDefaultsAsync(
                mapOf(
                    ConfigParam.INTER_INTERVAL.key to 10000L,
                    ConfigParam.INTER_INTERVAL_TEST.key to 10000L
                )
            )
            setConfigSettingsAsync(configSettings)
            fetchAndActivate().addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // This runs asynchronously after onCreate has returned; if the fetch fails,
                    // interInterval keeps its previous value.
                    interInterval = firebaseRemoteConfig.getLong(ConfigParam.INTER_INTERVAL.key)
                }
            }
        }

    }
}
