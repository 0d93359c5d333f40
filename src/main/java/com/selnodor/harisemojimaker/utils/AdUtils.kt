package com.selnodor.harisemojimaker.utils

import com.selnodor.harisemojimaker.BuildConfig
import com.selnodor.harisemojimaker.enums.ConfigParam
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

// The app's version code: remote config keys that differ per release end with it
val versionCode: Int = BuildConfig.VERSION_CODE

// An ad placement is enabled when its remote config switch is on
fun isAdEnable(remoteConfig: FirebaseRemoteConfig, param: ConfigParam): Boolean = remoteConfig.getBoolean(param.key)
