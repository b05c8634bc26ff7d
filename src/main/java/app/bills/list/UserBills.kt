package app.bills.list

/**
 * A user's bill as the bill hub keeps it.
 */
class UserBills
