// Stand-in for anko-commons' intentFor (org.jetbrains.anko:anko-commons, refused by the registry):
// an explicit Intent for the activity class T.
package org.jetbrains.anko

import android.content.Context
import android.content.Intent

inline fun <reified T : Any> Context.intentFor(): Intent = Intent(this, T::class.java)
