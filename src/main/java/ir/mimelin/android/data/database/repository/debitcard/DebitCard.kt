package ir.mimelin.android.data.database.repository.debitcard

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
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
) : Serializable
