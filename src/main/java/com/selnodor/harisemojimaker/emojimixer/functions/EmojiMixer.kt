package com.selnodor.harisemojimaker.emojimixer.functions

import android.content.Context
import com.selnodor.harisemojimaker.utils.AppConstants

// Finds the image of the mix of two emojis on the emoji server (Emoji Kitchen's shape:
// <date>/u<first>/u<first>_u<second>.png). The server keeps a pair in one order only, so when the
// first order is missing the other one is tried; the listener gets the URL that exists, or the failure.
class EmojiMixer(
    private val emoji1: String,
    private val emoji2: String,
    private val date: String?,
    private val context: Context,
    private val listener: EmojiListener
) {

    interface EmojiListener {
        fun onSuccess(emojiUrl: String?)
        fun onFailure(failureReason: String?)
    }

    fun run() {
        mix(emoji1, emoji2, true)
    }

    private fun mix(first: String, second: String, trySwapped: Boolean) {
        val url = AppConstants.emojiServer("https://emojimixer.example") +
                "/emojikitchen/$date/u$first/u${first}_u$second.png"
        RequestNetwork(context).startRequestNetwork("GET", url, "", object : RequestNetwork.RequestListener {
            override fun onResponse(tag: String?, response: String?, responseHeaders: HashMap<String, Any>?) {
                listener.onSuccess(url)
            }

            override fun onErrorResponse(tag: String?, message: String?) {
                if (trySwapped) mix(second, first, false) else listener.onFailure(message)
            }
        })
    }
}
