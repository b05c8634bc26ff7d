package app.bills.type

/**
 * The kinds of bill; value is the name the server uses.
 */
enum class BillType(private val value: String) {
    BILL_ID("billId"),
    SUBSCRIPTION_ID("subscriptionId"),
    WATER("water"),
    ELECTRICITY("electricity"),
    GAS("gas"),
    MOBILE("mobile"),
    LANDLINE("landline"),
    TICKET("ticket"),
    MUNICIPALITY("municipality");

    fun getValue(): String = value
}
