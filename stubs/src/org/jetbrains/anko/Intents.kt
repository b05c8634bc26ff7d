// Stand-in for anko-commons' intentFor (org.jetbrains.anko:anko-commons, refused by the registry):
// an explicit Intent for the activity class T.
package org.jetbrains.anko

import android.content.Context
import android.content.Intent

inline fun <reified T : Any> Context.intentFor(): Intent = Intent(this, T::class.java)

/** Opens url in a browser (as a new task when asked); false when no app can open it. */
fun Context.browse(url: String, newTask: Boolean = false): Boolean = try {
    startActivity(Intent(Intent.ACTION_VIEW, android.net.Uri.parse(url)).apply {
        if (newTask) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    })
    true
} catch (e: android.content.ActivityNotFoundException) {
    false
}
