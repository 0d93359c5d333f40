/*
 * Builds the saved-emojis folder path inside the public Downloads directory, under a folder named
 * by the app-name string; both parts are computed lazily on first read of path.
 */
package com.selnodor.harisemojimaker.utils

import android.content.Context
import android.os.Environment
import com.selnodor.harisemojimaker.R
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class PathUtils @Inject constructor(@ApplicationContext context:Context) {

    private val EMOJIS = "Saved Emojis"
    private val rootPath: String by lazy {
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath + "/" +
                context.getString(R.string.app_name)
    }

    val path: String by lazy { "$rootPath/$EMOJIS" }
}
