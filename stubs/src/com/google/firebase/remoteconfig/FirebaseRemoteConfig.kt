// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served): the
// members the app calls. Values come from the defaults XML the app sets (the same
// <defaultsMap><entry><key/><value/></entry> format); there is no server, so a fetch activates
// nothing new and reports false.
package com.google.firebase.remoteconfig

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.xmlpull.v1.XmlPullParser

class FirebaseRemoteConfig internal constructor(private val context: Context?) {

    private val values = HashMap<String, String>()

    var settings: FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings.Builder().build()
        private set

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> {
        this.settings = settings
        return Tasks.forResult(null)
    }

    fun setDefaultsAsync(resourceId: Int): Task<Void?> {
        val parser = context?.resources?.getXml(resourceId) ?: return Tasks.forResult(null)
        var key: String? = null
        var tag: String? = null
        // The defaults are parsed on the calling thread before the finished task is returned,
        // whereas the library loads them in the background.
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            when (parser.eventType) {
                XmlPullParser.START_TAG -> tag = parser.name
                XmlPullParser.END_TAG -> tag = null
                XmlPullParser.TEXT -> when (tag) {
                    "key" -> key = parser.text.trim()
                    "value" -> key?.let { values[it] = parser.text.trim() }
                }
            }
        }
        parser.close()
        return Tasks.forResult(null)
    }

    fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(false)

    /**
     * Only "true", "1", "yes" and "on" count as true here, in any case. The library also accepts
     * "t" and "y", which give false in this stub.
     */
    fun getBoolean(key: String): Boolean = values[key]?.lowercase() in setOf("true", "1", "yes", "on")

    fun getString(key: String): String = values[key] ?: ""

    companion object {
        internal var instance: FirebaseRemoteConfig? = null

        @JvmStatic
        fun getInstance(context: Context): FirebaseRemoteConfig =
            instance ?: FirebaseRemoteConfig(context.applicationContext).also { instance = it }

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = getInstance(ir.mimelin.android.Base.appContext)
    }
}

class FirebaseRemoteConfigSettings private constructor(val minimumFetchIntervalInSeconds: Long) {

    class Builder {
        var minimumFetchIntervalInSeconds: Long = 43200

        fun build() = FirebaseRemoteConfigSettings(minimumFetchIntervalInSeconds)
    }
}
