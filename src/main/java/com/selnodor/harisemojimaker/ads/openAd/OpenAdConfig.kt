package com.selnodor.harisemojimaker.ads.openAd

object OpenAdConfig {

    // No app-open ad on resume while set: until Home opens, and after an ad click took the user away
    var openAdStop = true

    fun enableResumeAd() {
        openAdStop = false
    }
}
