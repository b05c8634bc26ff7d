package app.config.remote

import app.config.firebase.RemoteConfigHolder
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

fun RemoteConfigHolder.getRemoteConfig(): FirebaseRemoteConfig {
    return FirebaseRemoteConfig.getInstance()
}

/**
 * Runs block on a new FirebaseRemoteConfigSettings.Builder and then builds it. Settings the block
 * leaves unset keep their defaults.
 */
inline fun remoteConfigSettings(block: FirebaseRemoteConfigSettings.Builder.() -> Unit): FirebaseRemoteConfigSettings {
    val builder = FirebaseRemoteConfigSettings.Builder()
    block(builder)
    return builder.build()
}
