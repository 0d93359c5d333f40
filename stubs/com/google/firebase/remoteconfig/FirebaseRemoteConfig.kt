// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), a Firebase service not
// available here. It holds the defaults the app sets and the values a test puts in
// FirebaseRemoteConfig.testValues; fetchAndActivate completes successfully with no remote values.
// getLong/getBoolean/getString read the test value, then the default, then the type's zero value.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseRemoteConfig private constructor() {
    private val defaults = mutableMapOf<String, Any>()
    private var configSettings: FirebaseRemoteConfigSettings? = null

    fun setDefaultsAsync(defaults: Map<String, Any>): Task<Void?> {
        this.defaults.clear()
        this.defaults.putAll(defaults)
        return Tasks.forResult(null)
    }

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> {
        configSettings = settings
        return Tasks.forResult(null)
    }

    // No remote values to fetch, so nothing new is activated
    fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(false)

    fun getLong(key: String): Long = when (val value = value(key)) {
        is Number -> value.toLong()
        is String -> value.trim().toLongOrNull() ?: 0L
        else -> 0L
    }

    fun getBoolean(key: String): Boolean = when (val value = value(key)) {
        is Boolean -> value
        is String -> value.trim().lowercase() in setOf("1", "true", "t", "yes", "y", "on")
        else -> false
    }

    fun getString(key: String): String = value(key)?.toString() ?: ""

    private fun value(key: String): Any? = testValues[key] ?: defaults[key]

    companion object {
        // Values a test sets, as if fetched from the Remote Config console
        @JvmField
        val testValues: MutableMap<String, Any> = java.util.concurrent.ConcurrentHashMap()

        private val sharedInstance by lazy { FirebaseRemoteConfig() }

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = sharedInstance
    }
}
