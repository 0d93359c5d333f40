package com.selnodor.harisemojimaker.utils

object AppConstants {
    const val EMOJIS = "emojis"
    const val STICKER_PACK_IDENTIFIER_LENGTH = 20
    const val EMOJIURL =
        "https://emojimixer.example/EmojiMixer/emojis/supported_emojis_png/"
    const val IS_FIRST = "isFirst"
    const val IsPremium= "isPremium"
    const val SELECTED_LANG= "selectedLang"
}
