package com.selnodor.harisemojimaker.ads.GDPR

import android.app.Activity
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform

object UMPConsent {

    private var consentInformation: ConsentInformation? = null

    // Ads are requested only once the consent status allows it
    fun isUMPAllowed(): Boolean = consentInformation?.canRequestAds() == true

    // Updates the consent status and shows the consent form where one is required, then goes on
    fun requestConsent(activity: Activity, onDone: () -> Unit) {
        val information = UserMessagingPlatform.getConsentInformation(activity)
        consentInformation = information
        information.requestConsentInfoUpdate(
            activity,
            ConsentRequestParameters.Builder().build(),
            { UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { onDone() } },
            { onDone() }
        )
    }
}
