/*
 * Lists the presenter's saved bills in a RecyclerView under a button that opens AddBillActivity.
 * The presenter is attached in onViewCreated, asked for bills on every onResume and detached in
 * onDestroyView. It answers through showSavedBills or showLoginError. bills keeps the SavedBill
 * objects in row order, so adapter positions map back to them for removal and for opening an
 * inquiry.
 */
package ir.mimelin.android.ui.evrato.bill.my_bills

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bill.my.bills.injection.BillListMvpView
import app.bill.my.bills.injection.BillListView
import app.bill.my.bills.injection.BillMyBillsAdapter
import app.bills.model.SavedBill
import app.bills.type.BillType
import app.ui.base.fragment.MvpView
import dagger.android.support.AndroidSupportInjection
import ir.mimelin.android.R
import ir.mimelin.android.ui.evrato.bill.add_bill.AddBillActivity
import ir.mimelin.android.ui.evrato.bill.inquiry.fines.BillFinesActivity
import ir.mimelin.android.ui.evrato.bill.inquiry.utility.BillUtilityActivity

/**
 * The user's saved bills, each with a remove button.
 */
class BillMyBillsFragment : Fragment(), BillListMvpView {

    lateinit var presenter: BillListView<BillListMvpView>

    /**
     * The same list object is handed to the adapter at creation; later updates go through
     * replaceItems.
     */
    private val rows = ArrayList<BillRow>()
    /**
     * Same order as the NormalItem rows, one index lower than each bill's row because the heading
     * comes first.
     */
    private val bills = ArrayList<SavedBill>()
    private lateinit var adapter: BillMyBillsAdapter

    /**
     * The row kinds the adapter renders. showSavedBills builds Heading, NormalItem and Footer
     * rows, and showLoginError builds a single Heading.
     */
    sealed class BillRow {
        class Heading(val text: String) : BillRow()
        class NormalItem(val text: String) : BillRow()
        object Divider : BillRow()
        object Footer : BillRow()
    }

    /** One row: its text and, when clickable, a remove button. */
    class BillItemView(context: Context) : LinearLayout(context) {
        private val textView = TextView(context).apply { setPadding(0, 16, 0, 16) }
        private val removeButton = Button(context).apply { setText(R.string.remove) }

        init {
            orientation = HORIZONTAL
            addView(textView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            addView(removeButton)
        }

        fun bind(text: String) {
            textView.text = text
        }

        /**
         * A non-clickable row also hides its remove button with GONE, so the text takes the full
         * width.
         */
        fun setIsClickable(clickable: Boolean) {
            isClickable = clickable
            removeButton.visibility = if (clickable) View.VISIBLE else View.GONE
        }

        fun setOnRemoveClickListener(listener: () -> Unit) {
            removeButton.setOnClickListener { listener() }
        }

        fun setOnItemClickListener(listener: () -> Unit) {
            setOnClickListener { listener() }
        }
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so presenter is set before onViewCreated and
        // onResume use it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Built anew with each view, but it always wraps the same rows list.
        adapter = BillMyBillsAdapter(rows, inflater.context)
        // Rows are heading, bills, footer: a bill's row position is its index plus one.
        adapter.setOnRemoveClickListener { position, _ -> presenter.onRemoveSavedBill(position, bills[position - 1]) }
        adapter.setOnItemClickListener { position, _ -> openInquiry(bills[position - 1]) }
        return LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            addView(Button(context).apply {
                id = R.id.bills_add
                setText(R.string.RegistrationOfProfessionalWord)
                setOnClickListener { startActivity(Intent(context, AddBillActivity::class.java)) }
            })
            addView(RecyclerView(inflater.context).apply {
                id = R.id.bills_my_bills
                layoutManager = LinearLayoutManager(inflater.context)
                // Qualified with the fragment because, inside apply, a bare adapter would mean the
                // RecyclerView's own property.
                adapter = this@BillMyBillsFragment.adapter
            })
        }
    }

    /** A saved bill's inquiry page, its id filled in and looked up. */
    private fun openInquiry(bill: SavedBill) {
        // Maps billType to a screen: TICKET goes to fines, MOBILE to utility page "2", LANDLINE to
        // utility page "1", and any other value to utility page "0".
        val intent = when (bill.billType) {
            BillType.TICKET.value -> Intent(context, BillFinesActivity::class.java)
            BillType.MOBILE.value -> Intent(context, BillUtilityActivity::class.java).putExtra("page", "2")
            BillType.LANDLINE.value -> Intent(context, BillUtilityActivity::class.java).putExtra("page", "1")
            else -> Intent(context, BillUtilityActivity::class.java).putExtra("page", "0")
        }
        // Every intent also carries the raw bill type under "type" and the bill's identifier under
        // "billId".
        startActivity(intent.putExtra("type", bill.billType).putExtra("billId", bill.getBillIdentifier()))
    }

    /**
     * Shown only when the host activity implements MvpView; otherwise the message is dropped.
     */
    override fun showMessageById(resId: Int) {
        (activity as? MvpView)?.showMessage(resId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attached once a view exists, so presenter replies in onResume find adapter already
        // created.
        presenter.attachView(this)
    }

    /** Listed each time the screen shows, so a bill saved on AddBillActivity is there on return. */
    override fun onResume() {
        super.onResume()
        presenter.loadSavedBills()
    }

    override fun onDestroyView() {
        // Detached before super so the presenter stops calling into a view that is being torn
        // down.
        presenter.detachView()
        super.onDestroyView()
    }

    override fun showSavedBills(data: ArrayList<SavedBill>) {
        // bills and rows are replaced together so the position mapping stays in step. For example,
        // two bills give rows heading, bill0, bill1, footer, and a tap at position 2 reads
        // bills[1].
        bills.clear()
        bills.addAll(data)
        val list = ArrayList<BillRow>()
        list.add(BillRow.Heading(getString(R.string.my_bills)))
        // Each row shows the bill title and its identifier label, separated by a space.
        data.forEach { list.add(BillRow.NormalItem("${it.billTitle} ${it.getIdentifierLabel()}")) }
        list.add(BillRow.Footer)
        adapter.replaceItems(list)
    }

    override fun prepareLoad() {}

    override fun showLoginError() {
        // Replaces every row with one heading, so no bill rows remain to tap.
        adapter.replaceItems(arrayListOf(BillRow.Heading(getString(R.string.login_to_see_bills))))
    }
}
