/*
 * Models the user's profile as Gson maps it from JSON keys: identity and contact fields, referral
 * data, favorite numbers and bills, bank accounts, and nested credit, invitee and message
 * counters. The nested Email, Credit, Invites and Messages classes compare by value through
 * hand-written equals and hashCode that include their private fields. Two instances with equal
 * contents are therefore equal and hash alike. Only Email and Messages implement
 * java.io.Serializable. The collections default to empty lists but are declared nullable, because
 * a JSON null still reaches the field.
 */
package app.model.user

import app.bills.model.SavedBill
import app.bills.type.VerificationStatus
import com.google.gson.annotations.SerializedName
import java.io.Serializable

open class UserProfile(
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("phone")
    private var phone: String = "",
    @SerializedName("passwordIsSet")
    var passwordIsSet: Boolean = false,
    @SerializedName("credit")
    var credit: Credit = Credit(),
    @SerializedName("email")
    private var email: Email? = null,
    @SerializedName("referrer")
    var referrer: String = "",
    @SerializedName("mainReferralLink")
    private var mainReferralLink: String = "",
    @SerializedName("roleName")
    var roleName: String? = null,
    @SerializedName("favoriteNumbers")
    var favoriteNumbers: ArrayList<UserPhoneNumber>? = ArrayList(),
    @SerializedName("favoriteBillIds")
    private var favoriteBillIds: ArrayList<SavedBill>? = ArrayList(),
    @SerializedName("ibans")
    val ibans: ArrayList<BankAccount>? = ArrayList(),
    @SerializedName("ids")
    private var ids: ArrayList<String>? = ArrayList(),
    @SerializedName("invitees")
    var inviteesCount: Invites = Invites(),
    @SerializedName("messages")
    var messagesCount: Messages = Messages(),
    @SerializedName("verificationStatus")
    var verificationStatus: String = VerificationStatus.UNVERIFIED.value
) {

    class Email(
        @SerializedName("email")
        private var email: String = "",
        @SerializedName("pendingEmail")
        private var pendingEmail: String = ""
    ) : Serializable {

        /**
         * Returns true for the same instance, and otherwise only for another Email with equal
         * email and pendingEmail; null or any other type gives false.
         */
        override fun equals(other: Any?): Boolean {
            if (this !== other) {
                if (other is Email)
                    if (email == other.email && pendingEmail == other.pendingEmail)
                        return true

                return false
            }
            return true
        }

        /**
         * Combines both strings with multiplier 31, over the same fields equals compares, so equal
         * emails hash alike.
         */
        override fun hashCode(): Int {
            var result = email.hashCode()
            result = 31 * result + pendingEmail.hashCode()
            return result
        }

        override fun toString(): String {
            return "Email(email=$email, pendingEmail=$pendingEmail)"
        }
    }

    class Credit(
        @SerializedName("current")
        var current: Int? = 0,
        @SerializedName("allTime")
        var allTime: Int? = 0,
        @SerializedName("blockedCredit")
        var blockedCredit: Int = 0
    ) {
        /**
         * Current credit divided by 10 with integer division: null or 0 yields 0, 125 yields 12,
         * and 9 yields 0.
         */
        val creditUnits: Int
            get() = if (current == null || current == 0) 0 else (current!! / 10)

        override fun equals(other: Any?): Boolean {
            if (this !== other) {
                if (other is Credit)
                    // The nullable counts are compared with ==, so two nulls match, but null never
                    // matches 0.
                    if (current == other.current && allTime == other.allTime && blockedCredit == other.blockedCredit)
                        return true

                return false
            }
            return true
        }

        override fun hashCode(): Int {
            // A null count hashes as 0, the same as a stored 0, while equals still tells them
            // apart. For current 5, allTime 7 and blockedCredit 2: 5*31+7=162, then 162*31+2=5024.
            var result = current?.hashCode() ?: 0
            result = 31 * result + (allTime?.hashCode() ?: 0)
            result = 31 * result + blockedCredit
            return result
        }

        override fun toString(): String {
            return "UserCredit(current=$current, allTime=$allTime, blockedCredit=$blockedCredit)"
        }
    }

    class Invites(
        @SerializedName("direct")
        var direct: Int = 0,
        @SerializedName("all")
        private var all: Int = 0
    ) {

        override fun equals(other: Any?): Boolean {
            if (this !== other) {
                if (other is Invites)
                    if (direct == other.direct && all == other.all)
                        return true

                return false
            }
            return true
        }

        override fun hashCode(): Int {
            // For direct 3 and all 10, the hash is 3*31+10=103.
            var result = direct
            result = 31 * result + all
            return result
        }

        override fun toString(): String {
            return "Invite(direct=$direct, all=$all)"
        }
    }

    /**
     * Unread and total message counts; the private total is used only by equality, hashing and
     * toString.
     */
    class Messages(
        @SerializedName("unread")
        var unread: Int = 0,
        @SerializedName("all")
        private var all: Int = 0
    ) : Serializable {

        override fun equals(other: Any?): Boolean {
            if (this !== other) {
                if (other is Messages)
                    if (unread == other.unread && all == other.all)
                        return true

                return false
            }
            return true
        }

        override fun hashCode(): Int {
            var result = unread
            result = 31 * result + all
            return result
        }

        override fun toString(): String {
            return "Message(unread=$unread, all=$all)"
        }
    }

}
