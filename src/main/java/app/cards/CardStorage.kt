/*
 * Combines the preferences, API and debit-card storage contracts, adding credentials, open/release
 * and authorization checks.
 */
package app.cards

import app.api.service.ApiService
import app.cache.store.PreferencesHelper
import app.cards.db.DebitCardDao
import app.model.payment.PaymentSetting
import app.util.LoginMode

interface CardStorage : PreferencesHelper, ApiService, DebitCardDao {
    fun setCredentials(mode: LoginMode, credentials1: String, credentials2: String, credentials3: String)

    fun release()
    fun isOpen(): Boolean

    fun isAuthorized(): Boolean

    /**
     * Has no backing field: each read calls getSetting and each write calls saveSetting.
     */
    var settingModel: PaymentSetting
        get() = getSetting()
        set(value) = saveSetting(value)
}
