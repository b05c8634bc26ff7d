/*
 * Declares what the app keeps on the device: tokens, login mode and attempts, the push token and
 * install id, the profile and payment setting, and the destination cards, used numbers and
 * searched origins. Getters give an empty value or a new default object when nothing is stored, so
 * callers need no null checks except where a parameter allows null.
 */
package app.cache.store

import app.cache.store.search.RecentSearch
import app.flight.model.Airport
import app.model.payment.PaymentSetting
import app.model.user.RecentBills
import app.model.user.RecentNumbers
import app.model.user.UserPhoneNumber
import app.model.user.UserProfile
import app.util.LoginMode
import ir.mimelin.android.data.preferences.model.SavedDestinationCard

/**
 * What the app keeps on the device between runs: the session, the user and the numbers, cards
 * and settings last used.
 */
interface PreferencesHelper {
    fun savePhone(phone: String)

    fun getAccessToken(): String

    /**
     * The parameter is nullable, so passing null clears the access token, unlike setRefreshToken.
     */
    fun setAccessToken(accessToken: String?)

    fun getRefreshToken(): String

    fun setRefreshToken(refreshToken: String)

    fun setTokenType(tokenType: String)

    fun setUserId(id: String)

    fun setLoggedInMode(mode: LoginMode)

    fun getLoggedInModeType(): Int

    fun isLoggedIn(): Boolean

    /**
     * Reading also clears the first-launch mark, so the answer is not repeatable.
     */
    fun isFirstLaunch(): Boolean

    fun getLoginAttempts(): Int

    fun saveFcmToken(token: String)

    fun getFcmToken(): String

    fun getUniqueId(): String

    fun setLoginAttempts(attempts: Int)

    fun saveTransactionDestination(transactionIdentifier: String, destinationCardNumber: String)

    fun getSavedDestinationCards(): ArrayList<SavedDestinationCard>

    /**
     * True means the number is not yet among the used numbers; it checks for absence, not format.
     */
    fun isNumberValid(number: UserPhoneNumber): Boolean

    fun saveDestinationNumber(number: UserPhoneNumber)

    fun hasValue(value: String): Boolean

    fun isStored(value: String): Boolean

    fun setOriginAirport(airport: Airport)

    fun setUserInfo(userProfile: UserProfile?)

    fun getUserData(): UserProfile

    fun getSavedNumbers(): RecentBills

    fun saveSetting(setting: PaymentSetting)

    fun getSetting(): PaymentSetting

    fun getRecentSearches(): ArrayList<RecentSearch>

    /**
     * Gives the recently used numbers that setUsedNumbers stores.
     */
    fun getUserSession(): RecentNumbers

    fun setUsedNumbers(usedNumbers: RecentNumbers)
}
