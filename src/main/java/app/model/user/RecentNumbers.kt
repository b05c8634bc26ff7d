/*
 * Holds a replaceable, initially empty list of phone numbers in an open, subclassable class.
 */
package app.model.user

open class RecentNumbers(
    var recentlyUsedNumbers: ArrayList<UserPhoneNumber> = ArrayList()
)
