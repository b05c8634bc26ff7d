package app.bills.type

/** How a gas bill is looked up, as the two-option GasBillTypeView shows it. */
enum class GasBillType(val value: String, val namePersian: String) {
    SUBSCRIPTION_ID("subscription_id", "شماره اشتراک"),
    BILL_ID("bill_id", "شناسه قبض")
}
