package ir.mimelin.android.ui.useful

import android.app.Dialog
import android.content.Context
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import app.flight.model.Attribute
import app.flight.model.FlightInfo
import app.flight.model.FlightModel
import ir.mimelin.android.R
import ir.mimelin.android.ui.dialog.DetailRows
import transaction.api.PaymentResponse

/**
 * The invoice of a flight booking: one header entry per flight leg (airline, flight number, time),
 * one entry per passenger on it (name, the fare of its age group), the total fare, and the ways to pay (wallet credit when it covers the fare, the gateway).
 */
class FlightPurchaseDetailBottomSheet(context: Context) : Dialog(context) {

    /** Type 1 is a flight's header, type 2 a passenger on that flight. */
    class Entry(val type: Int, val flight: FlightModel?, val passenger: Attribute? = null)

    private val entries = ArrayList<Entry>()
    private var listener: PurchaseDetailBottomSheet.PurchaseDetailListener? = null
    private var response: PaymentResponse? = null
    private var creditVisible = false
    private var canPay = true
    private var statusMessage = ""
    private var flightInfo: FlightInfo? = null
    private var headerTitle: CharSequence? = null

    override fun setTitle(title: CharSequence?) { headerTitle = title }
    fun setListener(listener: PurchaseDetailBottomSheet.PurchaseDetailListener) { this.listener = listener }
    fun setPaymentResponse(result: PaymentResponse?) { response = result }
    fun setCreditVisible(visible: Boolean) { creditVisible = visible }
    fun setStatus(canPayWithCredit: Boolean, message: String) { canPay = canPayWithCredit; statusMessage = message }
    fun setFlightInfo(info: FlightInfo) { flightInfo = info }
    fun addEntry(entry: Entry) { entries.add(entry) }
    fun addEntries(list: ArrayList<Entry>) { entries.addAll(list) }

    /** The fare of the passenger's age group on the entry's flight: the list of flightInfo that holds it tells the group. */
    private fun fare(entry: Entry): Int {
        val fares = entry.flight?.fareInfo ?: return 0
        val info = flightInfo ?: return fares.adultFare
        return when {
            info.childPassengers.any { it === entry.passenger } -> fares.childFare
            info.infantPassengers.any { it === entry.passenger } -> fares.infantFare
            else -> fares.adultFare
        }
    }

    override fun show() {
        val rows = DetailRows(context)
        entries.forEach { entry ->
            if (entry.type == 1) {
                rows.addRow(DetailRows.DetailRow(entry.flight?.airline ?: "", value = entry.flight?.flightNumber, secondaryValue = entry.flight?.departureTime, isLast = true))
            } else {
                rows.addRow(DetailRows.DetailRow("${entry.passenger?.firstName} ${entry.passenger?.lastName}",
                    value = fare(entry).toString(), isPrice = true))
            }
        }
        flightInfo?.let { rows.addRow(DetailRows.DetailRow(context.getString(R.string.total_price), value = it.totalFare.toString(), isPrice = true)) }
        val content = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; setPadding(32, 32, 32, 32) }
        headerTitle?.let { content.addView(TextView(context).apply { text = it; textSize = 18f }) }
        content.addView(rows)
        if (creditVisible && statusMessage.isNotEmpty()) content.addView(TextView(context).apply { text = statusMessage })
        val bar = LinearLayout(context)
        fun button(textRes: Int, action: () -> Unit) = bar.addView(Button(context).apply {
            setText(textRes)
            setOnClickListener { dismiss(); action() }
        }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        if (creditVisible && canPay) button(R.string.pay_with_credit) { listener?.payWithCredit() }
        button(R.string.pay_online) { listener?.startInternetPayment(response?.url ?: "") }
        content.addView(bar)
        setContentView(ScrollView(context).apply { addView(content) })
        super.show()
    }
}
