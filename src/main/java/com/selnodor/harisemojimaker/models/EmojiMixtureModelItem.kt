package com.selnodor.harisemojimaker.models

import kotlinx.serialization.Serializable

@Serializable
data class EmojiMixtureModelItem(
    var date: String?,
    var emojiName: String?,
    var emojiUnicode: String?,
)
