/*
 * Stores a saved card as a Room row and works out its bank from resources. The card number's first
 * six digits pick a logo, and parallel string and typed arrays convert between logos, English bank
 * names and Persian names. bank_list_en, bank_list_fa and bank_logo_list must list the banks in
 * the same order, because a position found in one array is used to index another.
 */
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
        /** Bank logos by the card number's first six digits (the bank's prefix). */
        private val bankLogos = mapOf(
            "603799" to R.drawable.bank_meli_iran_pec,
            "589210" to R.drawable.bank_sepah_pec,
            "627648" to R.drawable.bank_tosee_saderat_pec,
            "207177" to R.drawable.bank_tosee_saderat_pec,
            "627961" to R.drawable.bank_sanaat_o_maadan_pec,
            "603770" to R.drawable.bank_keshavarzi_pec,
            "639217" to R.drawable.bank_keshavarzi_pec,
            "628023" to R.drawable.bank_maskan_pec,
            "627760" to R.drawable.bank_post_nabk_pec,
            "502908" to R.drawable.bank_toose_taavon_pec,
            "627412" to R.drawable.bank_eghtesad_novin_pec,
            "622106" to R.drawable.bank_parsian_pec,
            "627884" to R.drawable.bank_parsian_pec,
            "639194" to R.drawable.bank_parsian_pec,
            "639347" to R.drawable.bank_pasargad_pec,
            "502229" to R.drawable.bank_pasargad_pec,
            "627488" to R.drawable.bank_karafarin_pec,
            "502910" to R.drawable.bank_karafarin_pec,
            "621986" to R.drawable.bank_saman_pec,
            "639346" to R.drawable.bank_sina_pec,
            "639607" to R.drawable.bank_sarmaye_pec,
            "636214" to R.drawable.bank_ayande_pec,
            "502806" to R.drawable.bank_shahr_pec,
            "504706" to R.drawable.bank_shahr_pec,
            "502938" to R.drawable.bank_dey_pec,
            "603769" to R.drawable.bank_saderat_pec,
            "610433" to R.drawable.bank_mellat_pec,
            "991975" to R.drawable.bank_mellat_pec,
            "627353" to R.drawable.bank_tejarat_pec,
            "589463" to R.drawable.bank_refah_pec,
            "627381" to R.drawable.bank_ansar_pec,
            "505785" to R.drawable.bank_iran_zamin_pec,
            "585983" to R.drawable.bank_tejarat_pec,
            "636949" to R.drawable.bank_hekmat_pec,
            "505416" to R.drawable.bank_gardeshgari_pec,
            "606373" to R.drawable.bank_gh_mehr,
            "628157" to R.drawable.bank_etebarie_tosee_pec,
            "505801" to R.drawable.bank_kosar_pec,
            "639370" to R.drawable.bank_mehr_pec,
            "639599" to R.drawable.bank_ghavamin_pec,
            "170019" to R.drawable.bank_meli_iran_pec,
            "502937" to R.drawable.bank_dey_pec,
            "504172" to R.drawable.bank_resalat_pec,
            "505809" to R.drawable.bank_khavar_pec,
            "606256" to R.drawable.bank_melal_pec,
            "672041" to R.drawable.bank_saman_pec
        )

        /** The logo of the bank that issued this card number; null for an unknown bank or no number. */
        fun bankIcon(cardNumber: String?): Int? = cardNumber?.filter { it.isDigit() }?.take(6)?.let { bankLogos[it] }

        /** The bank_list_en name of the bank whose logo the card number's prefix gives; "" for a bank not listed. */
        @JvmStatic
        fun bankName(cardNumber: String): String {
            // bankName works through the logo: the prefix gives a drawable, and that drawable's
            // position in bank_logo_list is the name's position in bank_list_en. Several prefixes
            // share one drawable, so they all yield the same name. A number with fewer than six
            // digits or an unknown prefix returns "" here; for example, "1234-5678" filters to
            // "12345678", takes "123456" and finds no entry.
            val icon = bankIcon(cardNumber) ?: return ""
            // A typed array is needed because getStringArray cannot give resource ids.
            val logos = Base.appContext.resources.obtainTypedArray(R.array.bank_logo_list)
            try {
                // The first position holding that drawable wins. A drawable missing from
                // bank_logo_list returns "", and the finally block still recycles the array.
                val position = (0 until logos.length()).firstOrNull { logos.getResourceId(it, 0) == icon } ?: return ""
                return Base.appContext.resources.getStringArray(R.array.bank_list_en)[position]
            } finally {
                // A TypedArray must be recycled after use; doing it in finally covers both returns
                // and any exception.
                logos.recycle()
            }
        }

        /** The bank's logo (bank_logo_list beside bank_list_en); the default logo for a bank not listed. */
        @JvmStatic
        fun getBankLogoResource(bankName: String): Int {
            val resources = Base.appContext.resources
            // Example: a name at position 3 of bank_list_en gives the drawable at position 3 of
            // bank_logo_list. A name not in the list gives indexOf -1 and returns the default logo
            // without opening the typed array.
            val position = resources.getStringArray(R.array.bank_list_en).indexOf(bankName)
            if (position < 0) return R.drawable.default_bank_pec
            val logos = resources.obtainTypedArray(R.array.bank_logo_list)
            try {
                // The default logo is also returned when the entry at that position is not a
                // resource reference.
                return logos.getResourceId(position, R.drawable.default_bank_pec)
            } finally {
                logos.recycle()
            }
        }
    }
}
