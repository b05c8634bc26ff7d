package ir.mimelin.android.ui.base.view

import android.app.Dialog
import androidx.appcompat.app.AppCompatActivity
import app.bills.type.ChargeKind
import app.shared.core.ui.base.presenter.BasePresenter2
import app.ui.base.fragment.MvpView
import app.shared.core.ui.dialog.DetailRows
import app.shared.core.ui.dialog.DialogCallbacks
import app.shared.core.ui.dialog.MessageDialog
import app.shared.core.ui.dialog.ShareSheet
import app.shared.core.util.toSpanned
import com.google.android.material.snackbar.Snackbar
import ir.mimelin.android.Base
import ir.mimelin.android.R
import ir.mimelin.android.data.model.api.transaction.Transaction
import ir.mimelin.android.ui.useful.PurchaseDetailBottomSheet

open abstract class BaseActivity : AppCompatActivity(), MvpView, PurchaseDetailBottomSheet.PurchaseDetailListener, MessageDialog.BottomSheetListener, DialogCallbacks.SelectionListener, ShareSheet.ShareListener {
    open var snackbar: Snackbar? = null
    open var dialog: Dialog? = null
    open var presenter: BasePresenter2<*>? = null

    open interface Callback {
        fun onAction()
    }

    /**
     * Rows appear in the order they are added. The activity itself receives the dialog's
     * callbacks, and the presenter is notified first only when one is set.
     */
    fun showFullTransactionDetails(transaction: Transaction) {
        presenter?.onShowDetails()
        val messageDialog = MessageDialog(this)
        messageDialog.setTransaction(transaction)
        messageDialog.setListener(this)
        messageDialog.setDividerVisible(true)
        messageDialog.setScrollable(false)
        messageDialog.setShowHeader(false)

        messageDialog.addRow(DetailRows.DetailRow(title = getString(R.string.transaction_key_trackingNumber), value = transaction.trackingCode))
        messageDialog.addRow(DetailRows.DetailRow(title = getString(R.string.transaction_key_transactionDate), value = transaction.date, copyable = true))
        messageDialog.addRow(DetailRows.DetailRow(title = getString(R.string.transaction_key_transactionAmount), value = transaction.amount))
        // A null description leaves spannedValue null rather than skipping the row.
        messageDialog.addRow(DetailRows.DetailRow(title = getString(R.string.transaction_key_description), linkified = true,
                spannedValue = transaction.description?.toSpanned()))

        // Item list present and not empty: passenger rows, then the item rows
        if (transaction.detail?.journey?.payload?.itemList != null
                && transaction.detail?.journey?.payload?.itemList?.invoiceItems?.isEmpty() != true) {
            // This branch is also taken when itemList exists but its invoiceItems is null, because
            // null?.isEmpty() != true still holds; only an empty list falls through to the
            // passenger-only rows.
            messageDialog.addRow(DetailRows.DetailRow(title = getString(R.string.transaction_key_passenger_name), value = transaction.detail?.journey?.payload?.passengerItems?.invoiceItems?.firstOrNull()?.value ?: "-", iconRes = 2131296261))
            // The national-id row is added only when subValue is present, so the number of rows
            // can vary between transactions.
            transaction.detail?.journey?.payload?.passengerItems?.invoiceItems?.firstOrNull()?.subValue?.let { messageDialog.addRow(DetailRows.DetailRow(title = getString(R.string.transaction_key_passenger_national_id), value = it, iconRes = 2131296261)) }
            messageDialog.addRow(DetailRows.DetailRow(title = getString(R.string.transaction_key_passenger_depart), value = transaction.detail?.journey?.payload?.passengerItems?.invoiceItems?.firstOrNull()?.airport?.name, iconRes = 2131296261))
            messageDialog.addRow(DetailRows.DetailRow(title = getString(R.string.transaction_key_passenger_arrive), value = transaction.detail?.journey?.payload?.passengerItems?.invoiceItems?.first()?.airportInfo?.name, iconRes = 2131296261))
            messageDialog.addRow(DetailRows.DetailRow(title = getString(R.string.transaction_key_passenger_ticket_code), value = transaction.detail?.journey?.payload?.passengerItems?.invoiceItems?.firstOrNull()?.meta?.text, secondaryValue = transaction.detail?.journey?.payload?.passengerItems?.invoiceItems?.firstOrNull()?.meta?.secondaryText, iconRes = 2131296261))
            // One card row per entry, in list order; none are added when cards is null.
            transaction.detail?.journey?.cards?.forEach {
                messageDialog.addRow(DetailRows.DetailRow(title = getString(R.string.transaction_key_cardPan), value = it.value, iconRes = 2131296261))
            }

            // This uses plain let, not ?.let, so the flight rows are still added when the first
            // item is null; they then show null values and a "-" flight code.
            transaction.detail?.journey?.payload?.itemList?.invoiceItems?.firstOrNull().let {
                messageDialog.addRow(DetailRows.DetailRow(title = getString(R.string.transaction_key_flight_type), value = it?.meta?.text, secondaryValue = it?.meta?.secondaryText, iconRes = 2131296261))
                messageDialog.addRow(DetailRows.DetailRow(title = getString(R.string.transaction_key_flight_code), value = it?.value ?: "-", iconRes = 2131296261))
                it?.subValue?.let { messageDialog.addRow(DetailRows.DetailRow(title = getString(R.string.transaction_key_flight_airline), value = it, iconRes = 2131296261)) }
                messageDialog.addRow(DetailRows.DetailRow(title = getString(R.string.transaction_key_flight_depart), value = it?.airport?.name, iconRes = 2131296261))
                messageDialog.addRow(DetailRows.DetailRow(title = getString(R.string.transaction_key_flight_arrive), value = transaction.detail?.journey?.payload?.itemList?.invoiceItems?.first()?.airportInfo?.name, iconRes = 2131296261))
            }

            messageDialog.show()
            // Returning here keeps the passenger-only rows from being appended and keeps show()
            // from being called a second time.
            return
        }

        // Otherwise only the passenger rows
        transaction.detail?.journey?.payload?.passengerItems?.invoiceItems.let {
            messageDialog.addRow(DetailRows.DetailRow(title = getString(2131886754), value = it?.get(0)?.value ?: "-", iconRes = 2131296261))
            // As in the full view, the national row appears only when subValue is non-null.
            it?.get(0)?.subValue?.let { messageDialog.addRow(DetailRows.DetailRow(title = getString(R.string.transaction_key_passenger_national), value = it, iconRes = 2131296261)) }
            messageDialog.addRow(DetailRows.DetailRow(title = getString(2131886756), value = it?.firstOrNull()?.airport?.name, iconRes = 2131296261))
            messageDialog.addRow(DetailRows.DetailRow(title = getString(2131886752), value = it?.first()?.airportInfo?.name, iconRes = 2131296261))
            messageDialog.addRow(DetailRows.DetailRow(title = getString(2131886173), value = it?.firstOrNull()?.meta?.text, secondaryValue = it?.firstOrNull()?.meta?.secondaryText, iconRes = 2131296261))
            transaction.detail?.journey?.cards?.forEach {
                messageDialog.addRow(DetailRows.DetailRow(title = getString(R.string.transaction_key_cardPan), value = it.value, iconRes = 2131296261))
            }
        }
        messageDialog.show()
    }

    /**
     * A null transaction is accepted; every row is still added, with null values.
     */
    open fun showTransactionDetails(transaction: Transaction?) {
        presenter?.onShowDetails()
        val messageDialog = MessageDialog(this)
        messageDialog.setTransaction(transaction)
        messageDialog.setListener(this)

        messageDialog.addRow(DetailRows.DetailRow(title = getString(R.string.transaction_key_trackingNumber), value = transaction?.trackingCode))
        // Only an explicit false counts as a failure; a null card or a null isSuccessful goes to
        // the else branch and shows bank and owner rows.
        if (transaction?.detail?.card?.isSuccessful == false) {
            messageDialog.addRow(DetailRows.DetailRow(title = getString(R.string.transaction_key_failure_cardPan), value = transaction?.detail?.card?.cardNumber, highlighted = true))
        } else {
            // The bank name comes from the ChargeKind entry matching bankCode; an unknown or null
            // code leaves the row with an empty string.
            messageDialog.addRow(DetailRows.DetailRow(title = getString(R.string.transaction_key_cardBank), value = ChargeKind.ChargeKindEntry.find(transaction?.detail?.card?.bankCode)?.run { Base.instance.getString(chargeNameFa) }
                    ?: ""))
            messageDialog.addRow(DetailRows.DetailRow(title = getString(R.string.transaction_key_cardOwner), value = transaction?.detail?.card?.ownerName))
        }

        messageDialog.addRow(DetailRows.DetailRow(title = getString(R.string.transaction_key_transactionAmount), value = transaction?.amount, iconRes = 2131296261))
        messageDialog.addRow(DetailRows.DetailRow(title = getString(R.string.transaction_key_transactionPhoneNumber), value = transaction?.payer?.phone, copyable = true))
        messageDialog.addRow(DetailRows.DetailRow(title = getString(2131887650), linkified = true,
                spannedValue = transaction?.description?.toSpanned()))

        messageDialog.show()
    }
}
