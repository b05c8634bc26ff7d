package ir.mimelin.android.data.database.repository.debitcard

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import ir.mimelin.android.Base
import ir.mimelin.android.R
import java.io.Serializable

/**
 * A bank card the user saved: one row of the DebitCard table.
 */
@Entity
data class DebitCard(
    @PrimaryKey @ColumnInfo(name = "id") val id: String,
    @ColumnInfo(name = "card_number") val cardNumber: String,
    @ColumnInfo(name = "bank_name") val bankName: String,
    @ColumnInfo(name = "owner_name") val ownerName: String = "",
    @ColumnInfo(name = "cvv2") val cvv2: String = "",
    @ColumnInfo(name = "exp_month") val expMonth: String? = null,
    @ColumnInfo(name = "exp_year") val expYear: String? = null,
    @ColumnInfo(name = "owns_the_card") val ownsTheCard: Boolean = false,
    @ColumnInfo(name = "iban") val iban: String = "",
    @ColumnInfo(name = "nick_name") val nickName: String = "",
    @ColumnInfo(name = "favorite") val favorite: Boolean = false,
    @ColumnInfo(name = "uploaded") val uploaded: Boolean = false
) : Serializable {

    /** The bank's Persian name (bank_list_fa beside bank_list_en); null for a bank not listed. */
    val persianName: String?
        get() = Base.appContext.resources.getStringArray(R.array.bank_list_en).indexOf(bankName)
            .takeIf { it >= 0 }?.let { Base.appContext.resources.getStringArray(R.array.bank_list_fa)[it] }

    companion object {
        /** The bank's logo (bank_logo_list beside bank_list_en); the default logo for a bank not listed. */
        @JvmStatic
        fun getBankLogoResource(bankName: String): Int {
            val resources = Base.appContext.resources
            val position = resources.getStringArray(R.array.bank_list_en).indexOf(bankName)
            if (position < 0) return R.drawable.default_bank_pec
            val logos = resources.obtainTypedArray(R.array.bank_logo_list)
            try {
                return logos.getResourceId(position, R.drawable.default_bank_pec)
            } finally {
                logos.recycle()
            }
        }
    }
}
