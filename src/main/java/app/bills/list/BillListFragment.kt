/*
 * Shows a scrollable list, built in code, of three bill rows (services, mobile and fines) whose
 * items launch the matching inquiry activity or show a message. onCreateView builds the scroll
 * container and stores its inner LinearLayout in llRowContainer. initViews then creates each
 * EvratoRow, adds it to that container and keeps it in a field, and last wires the click listeners
 * that read those fields. The injected ListPresenter is registered in onCreate, attached in
 * onViewCreated and detached in onDestroyView.
 */
package app.bills.list

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import app.bills.type.LayoutParamsFactory
import app.ui.base.fragment.BaseFragment
import app.ui.base.fragment.MvpView
import app.ui.evrato.detail.EvratoItem
import app.util.dpToPxInt
import app.util.getColorInt
import app.util.getString
import ir.mimelin.android.R
import ir.mimelin.android.ui.useful.EvratoRow
import ir.mimelin.android.ui.evrato.bill.inquiry.fines.BillFinesActivity
import ir.mimelin.android.ui.evrato.bill.inquiry.phone.BillPhoneActivity
import ir.mimelin.android.ui.evrato.bill.inquiry.utility.BillUtilityActivity
import org.jetbrains.anko.support.v4.startActivity

class BillListFragment : BaseFragment(), MvpView {

    companion object {
        fun newInstance(): BillListFragment = BillListFragment()
    }

    /**
     * Must be set before onCreate reads it, or the lateinit access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mPresenter : ListPresenter<Any>
    private var bills: ArrayList<UserBills> = ArrayList()

    /**
     * Assigned in createContentView, so anything that uses it, such as initViews, must run after
     * onCreateView.
     */
    private lateinit var llRowContainer: LinearLayout
    /**
     * The row fields are assigned in initViews and read by setClickListeners.
     */
    private lateinit var servicesBillRow: EvratoRow
    private lateinit var mobileBillRow: EvratoRow
    private lateinit var finesBillRow: EvratoRow

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setPresenter(mPresenter)
    }

    /**
     * The layout is built in code by createContentView instead of being inflated from a resource.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
            = inflater.context.createContentView()

    override fun onDestroyView() {
        // The presenter is detached before the base class tears down the view.
        mPresenter.detachView()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // The presenter is attached before the base class's onViewCreated runs.
        mPresenter.attachView(this)
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Rows appear in the order they are added: services, mobile, fines. The first number of each
     * EvratoItem is the id that setClickListeners matches, so the ids and the when branches must
     * be changed together.
     */
    override fun initViews(view: View) {

                // services bill item
                EvratoRow(llRowContainer.context).also { item ->
                    item.setIcon(R.drawable.ic_exclamation)
                    item.setTitle(item.getString(R.string.title_service_bill))
                    item.setTitleColor(R.color.primaryTextColor)
                    // Items 18, 19 and 20 open BillUtilityActivity with page "2", "1" and "0".
                    item.setRecyclerItems(arrayListOf(
                            EvratoItem(18, item.context.getColorInt(R.color.primaryTextColor), R.color.primaryTextColor, R.drawable.ic_mobile_sim_background, item.context.getColorInt(R.color.lightAccentColor), item.getString(R.string.title_service_bill_cellphone)),
                            EvratoItem(19, item.context.getColorInt(R.color.primaryTextColor), R.color.primaryTextColor, R.drawable.ic_landline_phone_tone, item.context.getColorInt(R.color.lightAccentColor), item.getString(R.string.title_service_bill_landphone)),
                            EvratoItem(20, item.context.getColorInt(R.color.primaryTextColor), R.color.primaryTextColor, R.drawable.ic_light_bulb, item.context.getColorInt(R.color.lightAccentColor), item.getString(R.string.title_service_bill_electricity))
                    ))

                    servicesBillRow = item
                    // Each row is full width and content height, with 16dp left, top and right
                    // margins converted to pixels. There is no bottom margin, so rows are spaced
                    // by their top margins.
                    llRowContainer.addView(item, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                        leftMargin = 16.dpToPxInt()
                        topMargin = 16.dpToPxInt()
                        rightMargin = 16.dpToPxInt()
                    })
                }


        // mobile bill item
        EvratoRow(llRowContainer.context).also { item ->
            item.setIcon(R.drawable.ic_mobile_phone_layout_variant)
            item.setTitle(item.getString(R.string.title_mobile_bill))
            item.setTitleColor(R.color.primaryTextColor)
            // Item 22 opens BillPhoneActivity with page "1", and item 21 falls through to the else
            // branch with page "0".
            item.setRecyclerItems(arrayListOf(
                    EvratoItem(22, item.context.getColorInt(R.color.primaryTextColor), R.color.primaryTextColor, R.drawable.ic_line_33, item.context.getColorInt(R.color.lightAccentColor), item.getString(R.string.title_mobile_bill_business_line)),
                    EvratoItem(21, item.context.getColorInt(R.color.primaryTextColor), R.color.primaryTextColor, R.drawable.ic_iphone_layout_variant, item.context.getColorInt(R.color.lightAccentColor), item.getString(R.string.title_mobile_bill_personal_line))
            ))

            mobileBillRow = item
            llRowContainer.addView(item, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                leftMargin = 16.dpToPxInt()
                topMargin = 16.dpToPxInt()
                rightMargin = 16.dpToPxInt()
            })
        }


        // fines bill item
        EvratoRow(llRowContainer.context).also { item ->
            item.setIcon(R.drawable.ic_checkbox_marked_black_background)
            item.setTitle(item.getString(R.string.title_state_fines_bill))
            item.setTitleColor(R.color.primaryTextColor)
            // Item 23 opens BillFinesActivity with no extras, while item 24, flagged isNew, only
            // shows the coming-soon message.
            item.setRecyclerItems(arrayListOf(
                    EvratoItem(23, item.context.getColorInt(R.color.primaryTextColor), R.color.primaryTextColor, R.drawable.ic_clipboard_evrato, item.context.getColorInt(R.color.lightAccentColor), item.getString(R.string.title_state_fines_list)),
                    EvratoItem(24, item.context.getColorInt(R.color.primaryTextColor), R.color.primaryTextColor, R.drawable.ic_car_bill, item.context.getColorInt(R.color.lightAccentColor), item.getString(R.string.title_state_fines_due_fines), isNew = true)
            ))

            finesBillRow = item
            llRowContainer.addView(item, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                leftMargin = 16.dpToPxInt()
                topMargin = 16.dpToPxInt()
                rightMargin = 16.dpToPxInt()
            })
        }

        // Must stay after the three rows are assigned, since the listeners dereference the
        // lateinit row fields.
        setClickListeners()

    }

    /**
     * Nests a ScrollView inside a NestedScrollView and a vertical LinearLayout inside the
     * ScrollView, and only the LinearLayout is kept, as llRowContainer.
     */
    private fun Context.createContentView(): View {
        return NestedScrollView(this).also { topLevel ->
            topLevel.addView(ScrollView(this).also { scrollView ->
                scrollView.layoutParams = LayoutParamsFactory.createLinearSized(LayoutParamsFactory.matchParent,
                        LayoutParamsFactory.matchParent)

                // requireContext() throws if the fragment is not attached, but during onCreateView
                // it is attached.
                scrollView.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.surfaceColor))
                scrollView.addView(LinearLayout(this).also { container ->
                    container.orientation = LinearLayout.VERTICAL
                    container.layoutParams = LayoutParamsFactory.createLinearSized(LayoutParamsFactory.matchParent,
                            LayoutParamsFactory.wrapContent)
                    // With clipToPadding off, children can draw into the container's padding area
                    // while scrolling.
                    container.clipToPadding = false
                    // These padding values are raw pixels, unlike the row margins, which go
                    // through dpToPxInt.
                    container.setPadding(0, 16, 0, 24)

                    llRowContainer = container
                })
            })
        }
    }

    /**
     * Each listener switches on the id of the clicked item, and the page extras are passed as
     * strings.
     */
    private fun setClickListeners() {
        servicesBillRow.setOnItemClickListener {
            when (it.id) {
                // This row ignores any id other than 18 to 20.
                18 -> startActivity<BillUtilityActivity>("page" to "2")
                19 -> startActivity<BillUtilityActivity>("page" to "1")
                20 -> startActivity<BillUtilityActivity>("page" to "0")
            }
        }

        mobileBillRow.setOnItemClickListener {
            // Any id other than 22 opens page "0", not only 21.
            when (it.id) {
                22 -> startActivity<BillPhoneActivity>("page" to "1")
                else -> startActivity<BillPhoneActivity>("page" to "0")
            }
        }

        finesBillRow.setOnItemClickListener {
            when (it.id) {
                23 -> startActivity<BillFinesActivity>()
                24 -> showMessage(getString(R.string.comming_soon))
            }
        }
    }
}
