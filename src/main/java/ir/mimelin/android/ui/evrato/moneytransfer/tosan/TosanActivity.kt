package ir.mimelin.android.ui.evrato.moneytransfer.tosan

import ir.mimelin.android.ui.base.view.ProfileHostActivity

/**
 * The Tosan money-transfer screen.
 */
class TosanActivity : ProfileHostActivity() {
}
