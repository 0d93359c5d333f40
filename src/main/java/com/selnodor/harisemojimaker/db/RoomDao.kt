/*
 * Room queries for sticker packs and stickers. Every method is suspend, so each must be called
 * from a coroutine. Packs are found by gid, and stickers are found by sid or by the groupId that
 * ties them to a pack.
 */
package com.selnodor.harisemojimaker.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.selnodor.harisemojimaker.models.PackModel
import com.selnodor.harisemojimaker.models.Stickers

@Dao
interface RoomDao {
    @Query("SELECT * FROM PackModel")
    suspend fun getAllPacks(): List<PackModel>

    /**
     * Returns null when no pack has this gid.
     */
    @Query("SELECT * FROM PackModel WHERE gid = :packId")
    suspend fun getPackById(packId: Long): PackModel?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPack(pack: PackModel): Long

    @Query("DELETE FROM PackModel WHERE gid = :packId")
    suspend fun deletePackById(packId: Long)


    @Query("DELETE FROM PackModel")
    suspend fun deleteAllPacks()

    /**
     * REPLACE overwrites any existing row with the same key, and the returned Long is the inserted
     * row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSticker(sticker: Stickers): Long

    @Query("SELECT * FROM Stickers WHERE sid = :stickerId")
    suspend fun getStickerById(stickerId: Long): Stickers?

    @Query("SELECT * FROM Stickers")
    suspend fun getAllStickers(): List<Stickers>

    @Query("DELETE FROM Stickers WHERE sid = :stickerId")
    suspend fun deleteStickerById(stickerId: Long)
    @Query("SELECT * FROM Stickers WHERE groupId = :groupId")
    suspend fun getStickersByGroupId(groupId: Long): List<Stickers>

    @Query("DELETE FROM Stickers WHERE groupId = :groupId")
    suspend fun deleteStickersByGroupId(groupId: Long)

    @Query("DELETE FROM Stickers")
    suspend fun deleteAllStickers()
}
