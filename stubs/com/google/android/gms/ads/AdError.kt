// Stand-in for Google Mobile Ads' AdError (com.google.android.gms:play-services-ads), not available here.
package com.google.android.gms.ads

open class AdError(val code: Int, val message: String, val domain: String)
