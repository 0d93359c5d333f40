// Stand-in for Google Mobile Ads' MediationExtrasReceiver (com.google.android.gms:play-services-ads),
// not available here.
package com.google.android.gms.ads.mediation

interface MediationExtrasReceiver
