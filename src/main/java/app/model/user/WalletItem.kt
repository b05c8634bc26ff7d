/*
 * Turns one wallet history row read by Gson into display values. The title comes from the
 * transaction type and the counterpart user, and the icon comes from the entry type and, for
 * profit entries, the transaction type. The amount color follows the sign of amountRial, and the
 * issue time is formatted for display. Missing nested objects fall back to empty text, 0 or a
 * default color, so each getter works on a partly filled row.
 */
package app.model.user

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import app.util.DateUtil
import com.google.gson.annotations.SerializedName
import ir.mimelin.android.Base
import ir.mimelin.android.R
import java.io.Serializable

data class WalletItem(
	@SerializedName("info")
	var info: Info? = null,
	@SerializedName("transaction")
	var transaction: Transaction? = null,
	@SerializedName("user")
	private var user: User? = null
) : Serializable {

	/**
	 * Declared outside the constructor, so it is left out of equals, hashCode and copy.
	 */
	var version = 1

	val titleText: String
		get() {
			var title = ""
			transaction?.typeName?.english?.let {
				// Only the seven listed English type names build a title; any other or missing
				// name leaves the title empty.
				when (it) {
					"withdrawal" -> {

					}
					"airlineTicket" -> {

					}
					"addCredit" -> {

					}
					"bill" -> {

					}
					"mobileInternetPackage" -> {

					}
					"topup" -> {

					}
					"charity" -> {

					}
					else -> {
						return@let
					}
				}
				val type = transaction?.typeName?.persian.orEmpty()
				// A missing user counts as not self, so the others string gets "-" as the phone.
				val person = if (user?.self ==  true) Base.appContext.applicationContext.getString(R.string.self) else Base.appContext.applicationContext.getString(R.string.phoneNumber_others,user?.phone?:"-")
				// The refer part appears only for a user whose self is false and whose referId is
				// non-empty. For example, self false with a referId gives the Persian type, the
				// refer text, " - " and the other-phone string.
				val referId = if (user?.referId != null && user?.referId != "" && user?.self == false) Base.appContext.applicationContext.getString(R.string.refer_id,user?.referId) else ""
				// A self entry gives the type's name, two spaces around the empty refer part, "- "
				// and the self string.
				title = "$type $referId - $person"
			}
			return title
		}

	val iconRes: Int
		@DrawableRes get() {
			// 0 means no drawable. It is returned for unlisted entry types and for a profit entry
			// whose English type name is missing or unlisted; for example, profit with "bill"
			// gives ic_wallet_bill.
			info?.type?.let {
				when (it){
					"decreaseCreditByAdmin","blockCredit","addCreditByAdmin" -> {
						return R.drawable.ic_wallet_loss
					}
					"profit" -> {
						transaction?.typeName?.english?.let {
							return when (it){
								"withdrawal" -> R.drawable.ic_wallet_loss
								"moneyTransfer" -> R.drawable.ic_wallet_transfer
								"airlineTicket" -> R.drawable.ic_wallet_airplane
								"addCredit" -> R.drawable.ic_wallet_profit
								"bill" -> R.drawable.ic_wallet_bill
								"mobileInternetPackage" -> R.drawable.ic_wallet_internet
								"topup" -> R.drawable.ic_wallet_persent
								"charity" -> R.drawable.ic_wallet_receive
								else -> 0
							}
						}

					}
					"unblockCredit" -> {
						return R.drawable.ic_wallet_profit
					}
					else -> {
						return 0
					}
				}
			}
			return 0
		}

	@ColorRes
	fun getAmountColor(): Int{
		return info?.let {
			// Negative amounts use the warning color and zero or positive amounts green; without
			// info the plain text color is used.
			if (it.amountRial < 0) R.color.warning else R.color.green
		}?: R.color.textColor
	}

	fun getIssuedAtText(): String{
		// A missing issuedAt is passed to the formatter as "0".
		return DateUtil.formatDateTime(info?.issuedAt?:"0")
	}

  data class Info(
	  @SerializedName("amountRial")
	  var amountRial: Int = 0,
	  @SerializedName("type")
	  var type: String? = null,
	  @SerializedName("persianDescription")
	  var persianDescription: String? = null,
	  @SerializedName("issuedAt")
	  var issuedAt: String? = null
  ): Serializable

  data class User(
	  @SerializedName("phone")
	  var phone: String? = null,
	  @SerializedName("referId")
	  var referId: String? = null,
	  @SerializedName("self")
	  var self: Boolean = false
  ): Serializable

  data class Transaction(
	  @SerializedName("typeName")
	  var typeName: TypeName? = null
  ): Serializable{
    data class TypeName(
	    @SerializedName("english")
	    var english: String? = null,
	    @SerializedName("persian")
	    var persian: String? = null
    ): Serializable
  }

}
