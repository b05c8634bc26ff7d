/*
 * View callbacks for showing whether fingerprint is enabled and whether it is locked.
 */
package app.fingerprint.view

import app.ui.base.fragment.MvpView

interface FingerprintView: MvpView {

    fun setFingerprintEnabled(enabled: Boolean)
    fun setFingerprintLocked(locked: Boolean)
}
