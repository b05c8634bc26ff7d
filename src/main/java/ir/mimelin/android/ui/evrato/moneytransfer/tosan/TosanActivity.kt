package ir.mimelin.android.ui.evrato.moneytransfer.tosan

import ir.mimelin.android.ui.base.view.ProfileHostActivity

/**
 * The Tosan money-transfer screen; a plain host, as the first commit names no job for it.
 */
class TosanActivity : ProfileHostActivity() {
}
