// Stand-in for anko-support-v4's startActivity (org.jetbrains.anko:anko-support-v4, not served):
// starts the activity T from a fragment, each pair as a String extra.
package org.jetbrains.anko.support.v4

import android.content.Intent
import androidx.fragment.app.Fragment

inline fun <reified T : Any> Fragment.startActivity(vararg params: Pair<String, String>) {
    val intent = Intent(requireContext(), T::class.java)
    params.forEach { intent.putExtra(it.first, it.second) }
    startActivity(intent)
}
