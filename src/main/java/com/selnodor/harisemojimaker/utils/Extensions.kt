/*
 * Compose size helpers that scale with screen width, plus shortcuts for debug logs and short
 * toasts.
 */
package com.selnodor.harisemojimaker.utils

import android.content.Context
import android.util.Log
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Scalable sizes as sdp-android's dimens: N sdp = N * (smallest screen width in dp) / 300
val Int.sdp: Dp
    /**
     * On a phone whose smallest width is 360 dp, 12.sdp = 12 * 360 / 300 = 14.4 dp.
     */
    @Composable get() = (this * LocalConfiguration.current.smallestScreenWidthDp / 300f).dp

val Int.textSdp: TextUnit
    /**
     * Same ratio as sdp but in sp, so the system font scale still applies on top.
     */
    @Composable get() = (this * LocalConfiguration.current.smallestScreenWidthDp / 300f).sp

fun showLog(tag: String, message: String) {
    Log.d(tag, message)
}

/**
 * JvmName separates this from the top-level showLog, since on the JVM both would be
 * showLog(String, String).
 */
@JvmName("showLogTagged")
fun String.showLog(message: String) {
    Log.d(this, message)
}

fun Context.showToast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}
