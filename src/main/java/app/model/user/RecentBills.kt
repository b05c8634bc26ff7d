/*
 * Holds a replaceable, initially empty list of saved bills in an open, subclassable class.
 */
package app.model.user

import app.bills.model.SavedBill

open class RecentBills(
    var recentlyUserBill: ArrayList<SavedBill> = ArrayList()
)
