// Stand-in for Google Mobile Ads' AdRequest (com.google.android.gms:play-services-ads), not available here.
package com.google.android.gms.ads

import android.os.Bundle
import com.google.android.gms.ads.mediation.MediationExtrasReceiver

class AdRequest private constructor(private val networkExtras: Map<Class<*>, Bundle>) {

    fun getNetworkExtrasBundle(adapterClass: Class<out MediationExtrasReceiver>): Bundle? = networkExtras[adapterClass]

    class Builder {
        private val networkExtras = mutableMapOf<Class<*>, Bundle>()

        fun addNetworkExtrasBundle(adapterClass: Class<out MediationExtrasReceiver>, networkExtras: Bundle): Builder {
            this.networkExtras[adapterClass] = networkExtras
            return this
        }

        fun build(): AdRequest = AdRequest(networkExtras.toMap())
    }

    companion object {
        const val ERROR_CODE_NO_FILL = 3
    }
}
