// Stand-in for Google Mobile Ads' MediaView (com.google.android.gms:play-services-ads), not available
// here: the native ad's media area (a plain FrameLayout, usable in layouts; the test ads have no media).
package com.google.android.gms.ads.nativead

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class MediaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
