// Stand-in for firebase-config-ktx (not served): Firebase.remoteConfig and remoteConfigSettings {}.
package com.google.firebase.remoteconfig.ktx

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import ir.mimelin.android.Base

/**
 * Unlike the library's property, which calls getInstance() for the default FirebaseApp, this stub
 * passes Base.appContext.
 */
val Firebase.remoteConfig: FirebaseRemoteConfig
    get() = FirebaseRemoteConfig.getInstance(Base.appContext)

fun remoteConfigSettings(init: FirebaseRemoteConfigSettings.Builder.() -> Unit): FirebaseRemoteConfigSettings =
    FirebaseRemoteConfigSettings.Builder().apply(init).build()
