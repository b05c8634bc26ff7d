/*
 * Extends the shared inquiry page with bill-type radio buttons, a gas lookup toggle, and lists of
 * saved bills and gas guide entries. onCreateView builds the base page, then inserts the radio
 * group and toggle at its top and the two lists at its bottom. Checking a button or clicking the
 * toggle resets the id field's hint. inquire sends the typed id to the presenter method of the
 * checked type, and the show methods fill the result list and the two extra lists from what the
 * presenter sends.
 */
package app.bill.inquiry.utility.injection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bill.model.BillDetail
import app.bill.my.bills.injection.BillInfoAdapter
import app.bills.model.SavedBill
import app.bills.type.BillType
import app.bills.type.GasBillType
import app.bills.type.InquiryAdapter
import app.bills.type.InquiryPageFragment
import app.model.markup.MarkupResponse
import app.ui.base.presenter.BasePresenter
import app.ui.content.adapters.LiveItemAdapter
import ir.mimelin.android.R
import ir.mimelin.android.widget.GasBillTypeView

/**
 * The utility bill inquiry page: water, electricity or gas (the extra "type", else gas; a gas bill
 * by its subscription code or its bill id, as GasBillTypeView picks), the bills found, the user's
 * saved gas bills and the gas guide.
 */
class BillUtilityHost : InquiryPageFragment<BillInquiryMvpView>(), BillInquiryMvpView {

    lateinit var presenter: BillInquiryView<BillInquiryMvpView>

    override val pagePresenter get() = presenter

    override val hint = R.string.subscription_code

    /**
     * This order becomes the buttons' order and must stay in step with it, because inquire maps
     * the checked button's child index back into this list.
     */
    private val types = listOf(BillType.GAS, BillType.WATER, BillType.ELECTRICITY)
    private lateinit var typeGroup: RadioGroup
    private lateinit var gasType: GasBillTypeView
    private lateinit var savedBills: RecyclerView
    private lateinit var guide: RecyclerView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // super.onCreateView must run first: it creates idField and page, which the initial check
        // below and the addView calls use.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        val context = inflater.context
        // The intent's "type" extra chooses the button checked at first; null, or a value no
        // listed type has, falls back to gas.
        val chosen = activity?.intent?.getStringExtra("type")
        // The toggle is built before the radio group because the group's first check already sets
        // its visibility.
        gasType = GasBillTypeView(context).apply {
            id = R.id.bills_gas_type
            setOnClickListener {
                // Each click flips between subscription code and bill id, so the hint is redrawn
                // to match; gas is passed because the toggle is only visible on gas.
                toggleState()
                showHint(gas = true)
            }
        }
        typeGroup = RadioGroup(context).apply {
            orientation = RadioGroup.HORIZONTAL
            types.forEach { type ->
                addView(RadioButton(context).apply {
                    // A distinct generated id lets inquire find the checked button through
                    // checkedRadioButtonId.
                    id = View.generateViewId()
                    text = BillType.valuesFor(type.value)
                    // Only the newly checked button acts, so visibility and hint are set once per
                    // switch.
                    setOnCheckedChangeListener { _, checked ->
                        if (!checked) return@setOnCheckedChangeListener
                        gasType.visibility = if (type == BillType.GAS) View.VISIBLE else View.GONE
                        showHint(gas = type == BillType.GAS)
                    }
                    // Setting isChecked after the listener is attached runs it, so the starting
                    // toggle visibility and hint come from here. For example, "water" checks water
                    // and hides the toggle, while null matches no type and checks gas.
                    isChecked = type.value == chosen || (type == BillType.GAS && types.none { it.value == chosen })
                })
            }
        }
        // Both lists start empty; showSavedBills and showGasGuide set their adapters later.
        savedBills = RecyclerView(context).apply { id = R.id.bills_saved_bills; layoutManager = LinearLayoutManager(context) }
        guide = RecyclerView(context).apply { id = R.id.bills_gas_guide; layoutManager = LinearLayoutManager(context) }
        // Indexes 0 and 1 put the radio group and then the toggle above the id field; the two
        // lists go after the base page's result list.
        page.addView(typeGroup, 0)
        page.addView(gasType, 1)
        page.addView(savedBills)
        page.addView(guide)
        return view
    }

    /** The id field asks for a gas bill's subscription code, or else for a bill id. */
    private fun showHint(gas: Boolean) =
        idField.setHint(if (gas && gasType.currentState == GasBillType.SUBSCRIPTION_ID) R.string.subscription_code else R.string.identifier)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A "billId" extra is looked up inside super.onViewCreated, before the presenter's
        // onViewInitialized runs. The cast limits that call to presenters that are BasePresenter.
        super.onViewCreated(view, savedInstanceState)
        (presenter as? BasePresenter<*>)?.onViewInitialized()
    }

    override fun inquire(id: String) {
        // The checked button's child index in the group picks its type from types, which relies on
        // the group holding only the type buttons, in that order. Gas takes the else branch, with
        // the toggle's server value.
        when (types[typeGroup.indexOfChild(typeGroup.findViewById(typeGroup.checkedRadioButtonId))]) {
            BillType.WATER -> presenter.onWaterInquiry(id)
            BillType.ELECTRICITY -> presenter.onElectricityInquiry(id)
            else -> presenter.onInquiryClick(id, gasType.currentState.value)
        }
    }

    override fun showInquiryResult(data: ArrayList<BillDetail>) {
        // Each bill becomes a DetailItem row; the base page then shows the count and the rows.
        showInquiryItems(data.map { InquiryAdapter.InquiryItem.DetailItem(it) })
    }

    override fun showInquiryDone() {}

    override fun showGasGuide(items: ArrayList<MarkupResponse.InsuranceListItem>) {
        // Each call replaces the guide's adapter with a new one.
        guide.adapter = LiveItemAdapter(requireContext()).apply { setItems(items) }
    }

    override fun showSavedBills(data: ArrayList<SavedBill>, billObjects: ArrayList<SavedBill>) {
        // The saved list shows data followed by billObjects in one adapter.
        savedBills.adapter = BillInfoAdapter(data + billObjects, requireContext())
    }
}
