package com.selnodor.harisemojimaker.models

data class Stickers(
    var stickerId: Long = 0L,
    var stickerPath: String,
    var groupId: Long = 0L
)
