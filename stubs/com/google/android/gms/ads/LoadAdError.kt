// Stand-in for Google Mobile Ads' LoadAdError (com.google.android.gms:play-services-ads), not available here.
package com.google.android.gms.ads

class LoadAdError(code: Int, message: String, domain: String) : AdError(code, message, domain)
