package com.selnodor.harisemojimaker.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity(tableName = "PackModel")
data class PackModel(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "gid") var packId: Long = 0L,
    var packName: String
) {
    @Ignore constructor(packName: String) : this(0L, packName)

    @Ignore constructor() : this(0L, "")

    /**
     * Room neither stores nor loads this list, so it stays empty unless set after reading.
     */
    @Ignore
    var stickers: List<Stickers> = listOf()

}
