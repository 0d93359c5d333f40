// Stand-in for Google Mobile Ads' AdRequest (com.google.android.gms:play-services-ads), not available here.
package com.google.android.gms.ads

import android.os.Bundle
import com.google.android.gms.ads.mediation.MediationExtrasReceiver

class AdRequest private constructor() {

    class Builder {
        // The stand-in serves no real ads, so network extras (the collapsible-banner flag) are accepted and unused
        fun addNetworkExtrasBundle(adapterClass: Class<out MediationExtrasReceiver>, networkExtras: Bundle): Builder = this

        fun build(): AdRequest = AdRequest()
    }

    companion object {
        const val ERROR_CODE_NO_FILL = 3
    }
}
