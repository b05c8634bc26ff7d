package app.bill.inquiry.utility.injection

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.bill.model.BillDetail
import app.bills.model.SavedBill
import app.model.markup.MarkupResponse
import app.ui.base.presenter.BasePresenter
import dagger.android.support.AndroidSupportInjection
import ir.mimelin.android.R

/**
 * The gas bill inquiry page: a subscription code to look up, the bills found and the user's saved
 * gas bills.
 */
class BillUtilityHost : Fragment(), BillInquiryMvpView {

    lateinit var presenter: BillInquiryView<BillInquiryMvpView>

    private lateinit var result: TextView
    private lateinit var savedBills: TextView

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val billId = EditText(context).apply { id = R.id.bills_inquiry_id; setHint(R.string.subscription_code) }
        result = TextView(context).apply { id = R.id.bills_inquiry_result }
        savedBills = TextView(context).apply { id = R.id.bills_saved_bills }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(billId)
            addView(Button(context).apply {
                id = R.id.bills_inquiry_button
                setText(R.string.inquiry)
                setOnClickListener { presenter.onInquiryClick(billId.text.toString()) }
            })
            addView(result)
            addView(savedBills)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this)
        (presenter as? BasePresenter<*>)?.onViewInitialized()
    }

    override fun onDestroyView() {
        presenter.detachView()
        super.onDestroyView()
    }

    override fun showInquiryResult(data: ArrayList<BillDetail>) {
        result.text = getString(R.string.bills_found, data.size)
    }

    override fun showInquiryDone() {}

    override fun showGasGuide(items: ArrayList<MarkupResponse.InsuranceListItem>) {}

    override fun showSavedBills(data: ArrayList<SavedBill>, billObjects: ArrayList<SavedBill>) {
        savedBills.text = (data + billObjects).joinToString("\n") { "${it.billTitle} ${it.getIdentifierLabel()}" }
    }

    override fun showMessage(resId: Int) {
        result.setText(resId)
    }
}
