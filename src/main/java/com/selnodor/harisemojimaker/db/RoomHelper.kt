/*
 * Room database over Stickers and PackModel at schema version 2; dao() exposes the RoomDao, and no
 * schema file is exported.
 */
package com.selnodor.harisemojimaker.db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.selnodor.harisemojimaker.models.PackModel
import com.selnodor.harisemojimaker.models.Stickers

@Database(entities = [Stickers::class, PackModel::class], version = 2, exportSchema = false)
abstract class RoomHelper : RoomDatabase() {
    abstract fun dao(): RoomDao
}
