package ir.mimelin.android.ui.evrato.myItems.recentPayment.view

import ir.mimelin.android.ui.base.view.ProfileHostActivity

/**
 * The user's recent payments.
 */
class RecentPaymentActivity : ProfileHostActivity() {
}
