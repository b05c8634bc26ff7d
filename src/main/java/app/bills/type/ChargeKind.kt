package app.bills.type

/**
 * The operator a phone number belongs to; MOKHABERAT is the landline network.
 */
enum class ChargeKind(val value: String) {
    MCI("mci"),
    IRANCELL("irancell"),
    RIGHTEL("rightel"),
    SHATEL("shatel"),
    MOKHABERAT("mokhaberat");

    companion object {
        /** Landlines start with 0 and an area code digit 1-8; mobile numbers with 09. */
        fun fromPhone(phone: String): ChargeKind? = when {
            phone.matches("^0[1-8].*".toRegex()) -> MOKHABERAT
            phone.startsWith("091") || phone.startsWith("0990") || phone.startsWith("0991") -> MCI
            phone.startsWith("093") || phone.startsWith("090") -> IRANCELL
            phone.startsWith("092") -> RIGHTEL
            phone.startsWith("0998") -> SHATEL
            else -> null
        }
    }
}
