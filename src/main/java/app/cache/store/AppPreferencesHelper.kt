/*
 * Keeps the app's session, user profile, settings and recent cards, numbers and searches in one
 * private SharedPreferences file. Strings and ints are stored directly, while objects and lists go
 * through read and write, which turn them into Gson JSON under one key each. Each list update
 * reads the whole stored list, changes it in memory and writes it back whole. Edits go out with
 * apply, so the in-memory preferences change at once and the disk write follows in the background.
 */
package app.cache.store

import android.content.Context
import android.content.SharedPreferences
import app.cache.store.search.RecentSearch
import app.flight.model.Airport
import app.model.payment.PaymentSetting
import app.model.user.RecentBills
import app.model.user.RecentNumbers
import app.model.user.UserPhoneNumber
import app.model.user.UserProfile
import app.util.LoginMode
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import ir.mimelin.android.data.preferences.model.SavedDestinationCard

/**
 * PreferencesHelper over one SharedPreferences file; objects are kept as Gson JSON.
 */
class AppPreferencesHelper(context: Context, prefFileName: String, private val gson: Gson) :
    PreferencesHelper {

    /**
     * MODE_PRIVATE keeps the file readable only by this app.
     */
    private val prefs: SharedPreferences = context.getSharedPreferences(prefFileName, Context.MODE_PRIVATE)

    /**
     * A missing key reads as the empty string, so a token never set and one set to empty look the
     * same to callers.
     */
    private fun string(key: String): String = prefs.getString(key, "") ?: ""

    /**
     * SharedPreferences treats putString with null as removing the key, so a null here clears the
     * entry.
     */
    private fun put(key: String, value: String?) = prefs.edit().putString(key, value).apply()

    /**
     * Gives null when the key is absent, so each getter supplies its own default; the Type
     * argument lets Gson rebuild generic lists, which a plain class cannot describe.
     */
    private fun <T> read(key: String, type: java.lang.reflect.Type): T? =
        prefs.getString(key, null)?.let { gson.fromJson<T>(it, type) }

    /**
     * A null object removes the key instead of storing JSON text, so a later read finds nothing
     * and falls back to the getter's default.
     */
    private fun write(key: String, value: Any?) = put(key, value?.let { gson.toJson(it) })

    override fun savePhone(phone: String) = put(KEY_PHONE, phone)

    override fun getAccessToken(): String = string(KEY_ACCESS_TOKEN)

    override fun setAccessToken(accessToken: String?) = put(KEY_ACCESS_TOKEN, accessToken)

    override fun getRefreshToken(): String = string(KEY_REFRESH_TOKEN)

    override fun setRefreshToken(refreshToken: String) = put(KEY_REFRESH_TOKEN, refreshToken)

    override fun setTokenType(tokenType: String) = put(KEY_TOKEN_TYPE, tokenType)

    override fun setUserId(id: String) = put(KEY_USER_ID, id)

    /**
     * The mode is stored as its int type; getLoggedInModeType reads it back with logged-out as the
     * default, so a fresh install counts as logged out.
     */
    override fun setLoggedInMode(mode: LoginMode) =
        prefs.edit().putInt(KEY_LOGGED_IN_MODE, mode.type).apply()

    override fun getLoggedInModeType(): Int =
        prefs.getInt(KEY_LOGGED_IN_MODE, LoginMode.LOGGED_IN_MODE_LOGGED_OUT.type)

    /**
     * Any mode other than logged-out counts as logged in.
     */
    override fun isLoggedIn(): Boolean =
        getLoggedInModeType() != LoginMode.LOGGED_IN_MODE_LOGGED_OUT.type

    /**
     * True on the first call only.
     */
    override fun isFirstLaunch(): Boolean {
        // The flag defaults to true when absent and is set to false on the same read, so a second
        // call in the same launch already gives false.
        val first = prefs.getBoolean(KEY_FIRST_LAUNCH, true)
        if (first) prefs.edit().putBoolean(KEY_FIRST_LAUNCH, false).apply()
        return first
    }

    override fun getLoginAttempts(): Int = prefs.getInt(KEY_LOGIN_ATTEMPTS, 0)

    override fun setLoginAttempts(attempts: Int) = prefs.edit().putInt(KEY_LOGIN_ATTEMPTS, attempts).apply()

    override fun saveFcmToken(token: String) = put(KEY_FCM_TOKEN, token)

    override fun getFcmToken(): String = string(KEY_FCM_TOKEN)

    /** A random id made on first use and kept, so the server tells this install apart. */
    override fun getUniqueId(): String =
        string(KEY_UNIQUE_ID).ifEmpty { java.util.UUID.randomUUID().toString().also { put(KEY_UNIQUE_ID, it) } }

    /**
     * A later save with the same transaction identifier replaces the earlier card.
     */
    override fun saveTransactionDestination(transactionIdentifier: String, destinationCardNumber: String) {
        // Removing the earlier entry first keeps one card per transaction identifier; the new card
        // goes to the end of the list.
        val cards = getSavedDestinationCards()
        cards.removeAll { it.transactionIdentifier == transactionIdentifier }
        cards.add(SavedDestinationCard(transactionIdentifier, destinationCardNumber))
        write(KEY_DESTINATION_CARDS, cards)
    }

    /**
     * An absent key gives a fresh empty list, and changes to it are kept only once they are
     * written back.
     */
    override fun getSavedDestinationCards(): ArrayList<SavedDestinationCard> =
        read(KEY_DESTINATION_CARDS, object : TypeToken<ArrayList<SavedDestinationCard>>() {}.type)
            ?: ArrayList()

    /**
     * A number may be saved as a destination while it is not among the used numbers yet.
     */
    override fun isNumberValid(number: UserPhoneNumber): Boolean =
        getUserSession().recentlyUsedNumbers.none { it.phoneNumber == number.phoneNumber }

    /**
     * Puts the number first among the used numbers, keeping at most number.limit of them.
     */
    override fun saveDestinationNumber(number: UserPhoneNumber) {
        val session = getUserSession()
        val numbers = session.recentlyUsedNumbers
        // The limit comes from the number being saved, so a later number with a smaller limit
        // trims the list further.
        numbers.removeAll { it.phoneNumber == number.phoneNumber }
        numbers.add(0, number)
        // Example with limit 3: used A, B, C and saving B gives B, A, C; saving a new D gives D,
        // A, B, C, and the loop drops C.
        while (numbers.size > number.limit) numbers.removeAt(numbers.size - 1)
        setUsedNumbers(session)
    }

    /**
     * Takes a preference key name, not a stored value, and is true once that key holds anything,
     * even an empty string.
     */
    override fun hasValue(value: String): Boolean = prefs.contains(value)

    /**
     * Card numbers are compared exactly, so the same number written with spaces or dashes does not
     * match.
     */
    override fun isStored(value: String): Boolean =
        getSavedDestinationCards().any { it.destinationCardNumber == value }

    /** The searched origin heads the recent searches; one searched before moves up, and five are kept. */
    override fun setOriginAirport(airport: Airport) {
        // Example: with searches from X, Y, Z, W, V, searching Y again gives Y, X, Z, W, V, and a
        // new airport U gives U, Y, X, Z, W.
        val searches = getRecentSearches()
        searches.removeAll { it.origin == airport }
        searches.add(0, RecentSearch(airport))
        write(KEY_RECENT_SEARCHES, searches.take(5))
    }

    /**
     * Passing null removes the stored profile, after which getUserData gives a new empty
     * UserProfile.
     */
    override fun setUserInfo(userProfile: UserProfile?) = write(KEY_USER_INFO, userProfile)

    override fun getUserData(): UserProfile = read(KEY_USER_INFO, UserProfile::class.java) ?: UserProfile()

    override fun getSavedNumbers(): RecentBills = read(KEY_SAVED_BILLS, RecentBills::class.java) ?: RecentBills()

    override fun saveSetting(setting: PaymentSetting) = write(KEY_SETTING, setting)

    override fun getSetting(): PaymentSetting = read(KEY_SETTING, PaymentSetting::class.java) ?: PaymentSetting()

    override fun getRecentSearches(): ArrayList<RecentSearch> =
        read(KEY_RECENT_SEARCHES, object : TypeToken<ArrayList<RecentSearch>>() {}.type) ?: ArrayList()

    /**
     * saveDestinationNumber reads the used numbers here, changes the list in place and stores it
     * back through setUsedNumbers.
     */
    override fun getUserSession(): RecentNumbers =
        read(KEY_USED_NUMBERS, RecentNumbers::class.java) ?: RecentNumbers()

    override fun setUsedNumbers(usedNumbers: RecentNumbers) = write(KEY_USED_NUMBERS, usedNumbers)

    /**
     * These names are the layout of the stored file: renaming one leaves the old value unread
     * under its former name.
     */
    companion object {
        private const val KEY_PHONE = "PREF_KEY_PHONE"
        private const val KEY_ACCESS_TOKEN = "PREF_KEY_ACCESS_TOKEN"
        private const val KEY_REFRESH_TOKEN = "PREF_KEY_REFRESH_TOKEN"
        private const val KEY_TOKEN_TYPE = "PREF_KEY_TOKEN_TYPE"
        private const val KEY_USER_ID = "PREF_KEY_USER_ID"
        private const val KEY_LOGGED_IN_MODE = "PREF_KEY_LOGGED_IN_MODE"
        private const val KEY_FIRST_LAUNCH = "PREF_KEY_FIRST_LAUNCH"
        private const val KEY_LOGIN_ATTEMPTS = "PREF_KEY_LOGIN_ATTEMPTS"
        private const val KEY_DESTINATION_CARDS = "PREF_KEY_DESTINATION_CARDS"
        private const val KEY_USER_INFO = "PREF_KEY_USER_INFO"
        private const val KEY_SAVED_BILLS = "PREF_KEY_SAVED_BILLS"
        private const val KEY_SETTING = "PREF_KEY_SETTING"
        private const val KEY_RECENT_SEARCHES = "PREF_KEY_RECENT_SEARCHES"
        private const val KEY_USED_NUMBERS = "PREF_KEY_USED_NUMBERS"
        private const val KEY_FCM_TOKEN = "PREF_KEY_FCM_TOKEN"
        private const val KEY_UNIQUE_ID = "PREF_KEY_UNIQUE_ID"
    }
}
