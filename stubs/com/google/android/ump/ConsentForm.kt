// Stand-in for UMP's ConsentForm (com.google.android.ump:user-messaging-platform), not available here:
// only its dismissal listener.
package com.google.android.ump

interface ConsentForm {
    fun interface OnConsentFormDismissedListener {
        fun onConsentFormDismissed(error: FormError?)
    }
}
