/*
 * A Hilt module that provides two app-wide singletons: the Room database RoomHelper, stored as
 * "StickersAppDataBase", and the default FirebaseRemoteConfig instance.
 */
package com.selnodor.harisemojimaker.dI

import android.content.Context
import androidx.room.Room
import com.selnodor.harisemojimaker.db.RoomHelper
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object SingleModule {
    /**
     * fallbackToDestructiveMigration drops and recreates the tables when the version changes
     * without a migration, which loses the saved packs and stickers.
     */
    @Provides
    @Singleton
    fun db(@ApplicationContext context: Context): RoomHelper =
        Room.databaseBuilder(context, RoomHelper::class.java, "StickersAppDataBase")
            .fallbackToDestructiveMigration().build()

    @Provides
    @Singleton
    fun config(): FirebaseRemoteConfig {
        return FirebaseRemoteConfig.getInstance()
    }
}
