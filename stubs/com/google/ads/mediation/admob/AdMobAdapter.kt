// Stand-in for Google Mobile Ads' AdMobAdapter (com.google.android.gms:play-services-ads), not available
// here: only the class that names the network extras of a request.
package com.google.ads.mediation.admob

import com.google.android.gms.ads.mediation.MediationExtrasReceiver

class AdMobAdapter : MediationExtrasReceiver
