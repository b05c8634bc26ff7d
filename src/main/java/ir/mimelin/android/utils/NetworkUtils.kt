/*
 * Checks the active network's INTERNET capability. This says the network claims internet access;
 * it does not test that a server is reached.
 */
package ir.mimelin.android.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

object NetworkUtils {
    /** Whether the active network reaches the internet. */
    fun isNetworkAvailable(context: Context): Boolean {
        // A missing service, active network or capability set answers false instead of throwing.
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork ?: return false) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
