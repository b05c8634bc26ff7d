package app.bills.type

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bill.model.BillPaymentRequest
import app.ui.base.fragment.MvpView
import app.ui.base.fragment.PresenterPageFragment
import app.ui.base.presenter.BasePresenter
import io.reactivex.Single
import ir.mimelin.android.R
import ir.mimelin.android.data.model.api.inquiry.BillInfo
import ir.mimelin.android.data.model.api.inquiry.BillInquiryResponse
import ir.mimelin.android.ui.base.view.BaseActivity

/** A bill inquiry page as its presenter sees it: the bills an answer holds, as InquiryAdapter rows. */
interface InquiryView : MvpView {
    fun showInquiryItems(items: List<InquiryAdapter.InquiryItem>)
}

/**
 * Looks bills up for an inquiry page: the answer's rows, or the no-bill message when it holds
 * none.
 */
fun <V : InquiryView, T : Any> BasePresenter<V>.inquire(answer: Single<T>, rows: (T) -> List<InquiryAdapter.InquiryItem>?) =
    ask(answer) { t -> rows(t)?.takeIf { it.isNotEmpty() }?.let { mvpView?.showInquiryItems(it) } != null }

/** Looks a bill up by its two ids: found gets the server's answer, with the amount to pay. */
fun BasePresenter<*>.lookUpBill(billId: String, paymentId: String, found: (BillInquiryResponse.Data) -> Unit) =
    ask(dataManager.getBillInquiry(billId, paymentId)) { t -> t.data?.let(found) != null }

/** Runs one request for the page (BasePresenter.call): next, or the no-bill message when next finds none. */
private fun <T : Any> BasePresenter<*>.ask(answer: Single<T>, next: (T) -> Boolean) =
    call(answer) { if (!next(it)) (mvpView as? MvpView)?.showMessage(R.string.no_bill_found) }

/**
 * An inquiry page: the id to look up, the inquiry button, a line with the count found or the
 * message, and the bills found, each with its buy button. A page opened with the extra "billId"
 * (a saved bill) looks it up at once.
 */
abstract class InquiryPageFragment<V> : PresenterPageFragment<V>(), InquiryView {

    protected lateinit var page: LinearLayout
    protected lateinit var idField: EditText
    private lateinit var result: TextView
    private val adapter = InquiryAdapter(ArrayList()) { pay(it) }

    /** The id field's hint. */
    protected abstract val hint: Int

    protected abstract fun inquire(id: String)

    /** The id the bills shown were looked up by. */
    protected var inquired = ""

    /** The number billed, on the pages of a phone line; "" on the others. */
    protected open val billedNumber get() = ""

    /** The car card's barcode, on the fines page; "" on the others. */
    protected open val barcode get() = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        idField = EditText(context).apply { id = R.id.bills_inquiry_id; setHint(this@InquiryPageFragment.hint) }
        result = TextView(context).apply { id = R.id.bills_inquiry_result }
        page = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(idField)
            addView(Button(context).apply {
                id = R.id.bills_inquiry_button
                setText(R.string.inquiry)
                setOnClickListener {
                    // An empty id is refused with the field's error, as the add-bill form does.
                    if (idField.text.isEmpty()) idField.error = getString(R.string.nationalCodeError) else lookUp(idField.text.toString())
                }
            })
            addView(result)
            addView(RecyclerView(context).apply {
                id = R.id.bills_inquiry_list
                layoutManager = LinearLayoutManager(context)
                this@InquiryPageFragment.adapter.setRecyclerView(this)
                adapter = this@InquiryPageFragment.adapter
            })
        }
        return NestedScrollView(context).apply { addView(page) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.intent?.getStringExtra("billId")?.let {
            idField.setText(it)
            lookUp(it)
        }
    }

    private fun lookUp(id: String) {
        inquired = id
        inquire(id)
    }

    /**
     * A bill's buy button: the bill is looked up by its two ids, and the screen's presenter asks
     * the server to pay it at the amount given, for the invoice sheet.
     */
    private fun pay(item: InquiryAdapter.InquiryItem) {
        val bill = when (item) {
            is InquiryAdapter.InquiryItem.ListItem -> item.data.billId to item.data.paymentId
            is InquiryAdapter.InquiryItem.SummaryItem -> item.data.billId to item.data.paymentId
            is InquiryAdapter.InquiryItem.DetailItem -> item.data.billId to item.data.paymentId
            is InquiryAdapter.InquiryItem.BannerItem -> item.data.billId to item.data.paymentId
            is InquiryAdapter.InquiryItem.CardItem -> item.data.billId to item.data.paymentId
            is InquiryAdapter.InquiryItem.FooterItem -> item.data.billId to item.data.paymentId
            else -> return
        }
        (pagePresenter as? BasePresenter<*>)?.lookUpBill(bill.first, bill.second) {
            (activity as? BaseActivity)?.getBasePresenter()?.repeatBillPayment(
                BillPaymentRequest(it.billId, billedNumber, getString(R.string.bill_payment, it.billId), barcode), BillInfo(it.amount.toString()))
        }
    }

    override fun showInquiryItems(items: List<InquiryAdapter.InquiryItem>) {
        result.text = getString(R.string.bills_found, items.size)
        adapter.replaceItems(items)
    }

    override fun showMessageById(resId: Int) {
        showMessage2(getString(resId))
    }

    override fun showMessage2(message: String) {
        result.text = message
        adapter.replaceItems(emptyList())
    }
}
