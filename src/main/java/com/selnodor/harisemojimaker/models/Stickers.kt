package com.selnodor.harisemojimaker.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Leaving stickerId at 0 lets Room assign a new id on insert.
 */
@Entity(tableName = "Stickers")
data class Stickers(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "sid") var stickerId: Long = 0L,
    var stickerPath: String,
    var groupId: Long = 0L
)
