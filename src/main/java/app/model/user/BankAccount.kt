/*
 * Models a bank account read by Gson and builds its display text. Bank names are resolved through
 * index-aligned string arrays, and the Sheba lookup returns an entry of the English list, which is
 * the form bankNameFa expects in bank.
 */
package app.model.user

import com.google.gson.annotations.SerializedName
import ir.mimelin.android.Base
import ir.mimelin.android.R
import java.io.Serializable

open class BankAccount(
		@SerializedName("iban") val iban: String,
		@SerializedName("fname") val firstName: String,
		@SerializedName("lname") val lastName: String,
		@SerializedName("bank") val bank: String
) : Serializable {

	@SerializedName("verified")
	private var verified = false

	fun toDisplayString(): String {
		return "$fullName\n" +
				"$bankNameFa\n" +
				iban
	}

	val fullName: String get() = "$firstName $lastName"

	/**
	 * Drops the first two characters of the IBAN, so a 4-character value keeps its last 2; a value
	 * of 2 or fewer characters gives an empty string.
	 */
	val accountNumber: String get() = if (iban.length > 2) iban.substring(2) else ""

	val bankNameFa: String
		get() {
			val banksEn = Base.appContext.resources.getStringArray(R.array.bank_list_en)
			// The English and Persian arrays must stay index-aligned; a bank not in the English
			// list gives "error".
			val position = banksEn.toList().indexOf(bank)
			return if (position >= 0 && position < banksEn.size) {
				Base.appContext.resources.getStringArray(R.array.bank_list_fa)[position]
			} else {
				"error"
			}
		}

	companion object ShebaLookup {
		fun bankNameFromSheba(sheba: String): String? {
			// Takes the three characters after a four-character IR prefix, or else after the first
			// two; input shorter than 7 or 5 characters throws.
			val code = if (sheba.startsWith("IR")) sheba.substring(4, 7) else sheba.substring(2, 5)
			val codeList = Base.appContext.resources.getStringArray(R.array.sheba_code)
			val position = codeList.toList().indexOf(code)
			return if (position >= 0 && position < codeList.size) {
				Base.appContext.resources.getStringArray(R.array.bank_list_en)[position]
			} else {
				null
			}
		}
	}
}
