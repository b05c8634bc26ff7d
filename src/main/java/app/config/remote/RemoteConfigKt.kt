package app.config.remote

import app.config.firebase.RemoteConfigHolder
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import e.k.c.y.h_2

fun RemoteConfigHolder.getRemoteConfig(): FirebaseRemoteConfig {
    return FirebaseRemoteConfig.getInstance()
}

/**
 * Runs block on a new h_2.b builder and then builds it. Settings the block leaves unset keep their
 * defaults.
 */
inline fun remoteConfigSettings(block: h_2.b.() -> Unit): h_2 {
    val builder = h_2.b()
    block(builder)
    return builder.build()
}
