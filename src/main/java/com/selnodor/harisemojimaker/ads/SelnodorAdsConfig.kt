package com.selnodor.harisemojimaker.ads

class SelnodorAdsConfig private constructor(
    val isGoogleAdsAllowed: Boolean,
    val isDebugged: Boolean,
    val isDisableResumeAdOnClick: Boolean
) {

    class Builder {
        private var isGoogleAdsAllowed = false
        private var isDebugged = false
        private var isDisableResumeAdOnClick = false

        fun setIsGoogleAdsAllowed(isGoogleAdsAllowed: Boolean) = apply { this.isGoogleAdsAllowed = isGoogleAdsAllowed }

        // Debugged: interstitial, app-open and native ads load Google's test ad units
        fun setIsDebugged(isDebugged: Boolean) = apply { this.isDebugged = isDebugged }

        // An ad click opens the browser: the app-open ad is then not shown when the user comes back
        fun setDisableResumeAdOnClick(isDisableResumeAdOnClick: Boolean) =
            apply { this.isDisableResumeAdOnClick = isDisableResumeAdOnClick }

        fun build() = SelnodorAdsConfig(isGoogleAdsAllowed, isDebugged, isDisableResumeAdOnClick)
    }
}
