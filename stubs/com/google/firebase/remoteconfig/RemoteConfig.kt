// Stand-in for Firebase Remote Config's Kotlin builder (com.google.firebase:firebase-config), a Firebase
// service not available here.
package com.google.firebase.remoteconfig

fun remoteConfigSettings(init: FirebaseRemoteConfigSettings.Builder.() -> Unit): FirebaseRemoteConfigSettings =
    FirebaseRemoteConfigSettings.Builder().apply(init).build()
