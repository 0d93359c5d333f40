/*
 * Wraps one SharedPreferences file with typed reads and background writes. Hilt injects it with
 * the application context, so every instance reads and writes the same file.
 */
package com.selnodor.harisemojimaker.utils

import android.content.Context
import android.content.SharedPreferences
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

// Small key-value store over the app's default SharedPreferences
class TinyDB @Inject constructor(@ApplicationContext context: Context) {

    private val preferences: SharedPreferences =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    fun getString(key: String, default: String?): String? = preferences.getString(key, default)

    fun putString(key: String, value: String?) {
        // apply saves to disk in the background; a read right after already sees the new value.
        preferences.edit().putString(key, value).apply()
    }

    fun getBoolean(key: String, default: Boolean): Boolean = preferences.getBoolean(key, default)

    fun putBoolean(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }
}
