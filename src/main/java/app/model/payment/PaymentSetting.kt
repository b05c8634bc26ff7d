package app.model.payment

/**
 * The user's payment settings, kept in the preferences.
 */
data class PaymentSetting(
    var isAutoPayWithCredit: Boolean = false,
    var isInAppBrowser: Boolean = false,
    var fingerprintEnabled: Boolean = false,
    var fingerprintSupported: Boolean = false,
    var fingerprintLocked: Boolean = false
) {
    /** Whether an invoice is paid from the wallet credit at once, when the credit covers it. */
    fun isEnabled() = isAutoPayWithCredit
}
