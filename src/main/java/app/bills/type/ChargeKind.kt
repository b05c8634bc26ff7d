package app.bills.type

import app.util.toEnglishDigits
import ir.mimelin.android.R

/**
 * The operator a phone number belongs to; MOKHABERAT is the landline network.
 */
enum class ChargeKind(val value: String, val faName: String) {
    MCI("mci", "همراه اول"),
    IRANCELL("irancell", "ایرانسل"),
    RIGHTEL("rightel", "رایتل"),
    SHATEL("shatel", "شاتل"),
    MOKHABERAT("mokhaberat", "مخابرات");

    /** The kinds of direct top-up; value is the type the server names, the two texts are string resources. */
    enum class ChargeKindEntry(val value: String, val chargeTitle: Int, val chargeNameFa: Int) {
        NORMAL("normal", R.string.charge_normal, R.string.charge_normal),
        AMAZING_IRANCELL("amazing_irancell", R.string.charge_amazing_irancell, R.string.charge_amazing_irancell),
        AMAZING_RIGHTEL("amazing_rightel", R.string.charge_amazing_rightel, R.string.charge_amazing_rightel),
        LADIES("ladies", R.string.charge_ladies, R.string.charge_ladies),
        YOUNG("young", R.string.charge_young, R.string.charge_young),
        IRANCELL_POSTPAID_BILL("irancell_postpaid_bill", R.string.charge_irancell_postpaid_bill, R.string.charge_irancell_postpaid_bill);

        companion object {
            /** The entry with this value; null for null or an unknown value. */
            fun find(value: String?): ChargeKindEntry? = values().firstOrNull { it.value == value }
        }
    }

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

        /** The operator of a number as typed: spaces dropped, Persian digits read, +98 / 0098 / 98 as 0. */
        fun fromText(text: String): ChargeKind? {
            val digits = text.toEnglishDigits().replace(" ", "").removePrefix("+")
            return fromPhone(when {
                digits.startsWith("0098") -> "0" + digits.substring(4)
                digits.startsWith("98") -> "0" + digits.substring(2)
                else -> digits
            })
        }

        /** The Persian name of the operator with this value; the value itself when it is none of them. */
        fun persianName(operator: String?): String = values().firstOrNull { it.value == operator }?.faName ?: operator.orEmpty()
    }
}
