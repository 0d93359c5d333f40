package com.selnodor.harisemojimaker.utils

object AppConstants {
    const val EMOJIS = "emojis"
    const val STICKER_PACK_IDENTIFIER_LENGTH = 20
    /**
     * This is a getter, so the system property is read on every access and a later change still
     * takes effect.
     */
    val EMOJIURL get() =
        emojiServer("https://emojimixer.example") + "/EmojiMixer/emojis/supported_emojis_png/"
    const val IS_FIRST = "isFirst"
    const val IsPremium= "isPremium"
    const val SELECTED_LANG= "selectedLang"

    // The emoji server's address: the system property "emojimaker.emojiServer" (e.g. "http://127.0.0.1:8642")
    // points every emoji server URL at that server instead of the default host
    fun emojiServer(defaultHost: String): String = System.getProperty("emojimaker.emojiServer", defaultHost)
}
