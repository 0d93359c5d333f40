/*
 * Serializable emoji entry with nullable date, name and unicode; emojiFile has no backing field,
 * so it is rebuilt on each read and not serialized.
 */
package com.selnodor.harisemojimaker.models

import com.selnodor.harisemojimaker.utils.AppConstants
import kotlinx.serialization.Serializable

@Serializable
data class EmojiMixtureModelItem(
    var date: String?,
    var emojiName: String?,
    var emojiUnicode: String?,
) {
    // The emoji's PNG on the emoji server
    val emojiFile: String
        get() = AppConstants.EMOJIURL + emojiUnicode + ".png"
}
