/*
 * Shows a form for saving a bill: the user picks a bill type, enters the identifier that type
 * needs and a title, and submits them through the injected presenter. onCreate builds the view
 * tree in code, attaches the presenter and reads the starting type, bill id and barcode from the
 * intent. It then calls readIntentExtras, which applies the per-type prefill extras, wires the
 * listeners and calls refreshFields. The billType string is the shared state: intent extras and
 * the type dialog write it, the submit handler reads it, and refreshFields relabels the id field
 * from it. The presenter answers through showBillResult, which closes the screen with RESULT_OK
 * after a success.
 */
package ir.mimelin.android.ui.evrato.bill.add_bill

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.text.InputType
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.ScrollView

import androidx.fragment.app.Fragment

import dagger.android.DispatchingAndroidInjector

import javax.inject.Inject

import injection.support.HasFragmentInjector

import app.bill.model.UserBillsRequest
import app.bills.model.SavedBillsResponse
import app.bills.type.BillType
import app.bills.type.ChargeKind
import app.bills.add.BillPresenter
import app.bills.add.BillView

import app.ui.dialog.ListDialog
import app.ui.dialog.item.ListDialogItem

import app.util.DateUtil
import app.util.colorOf
import app.util.dpToPxInt
import app.util.stringOf

import ir.mimelin.android.R
import ir.mimelin.android.ui.base.view.BaseActivity
import ir.mimelin.android.widget.CustomToolbar
import ir.mimelin.android.widget.HSButton
import ir.mimelin.android.widget.HSEditText
import ir.mimelin.android.widget.InputSelectable

/**
 * Implements BillView so the presenter can report save results. Implements HasFragmentInjector by
 * returning the injected fragment injector from injector().
 */
class AddBillActivity : BaseActivity(), BillView, HasFragmentInjector {

    @Inject
    lateinit var fragmentDispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>
    @Inject
    lateinit var mPresenter: BillPresenter<BillView>
    /**
     * Holds the selected type as the string value of a BillType entry. Null or empty means nothing
     * is chosen yet, which shows the orange prompt and the generic labels.
     */
    private var billType: String? = null
    private var initialBillId: String? = null
    /**
     * Read only by refreshFields, which copies it into the id field whenever the ticket type is
     * applied.
     */
    private var initialBarcode: String? = null
    /**
     * Set only when a mobile number passes validation, from the charge kind derived from that
     * number, and sent as the request's provider.
     */
    private var subBillType: String?= null

    private lateinit var mContainer: LinearLayout
    private lateinit var mToolbar: CustomToolbar
    /**
     * Kept so that validation failures can scroll the form to the field that failed.
     */
    private lateinit var mScrollView: ScrollView
    private lateinit var llContainer: LinearLayout
    private lateinit var inputBillType: InputSelectable
    private lateinit var etBillId: HSEditText
    private lateinit var etInputBillTitle: HSEditText
    private lateinit var btnSubmit: HSButton

    override fun injector(): DispatchingAndroidInjector<Fragment> = fragmentDispatchingAndroidInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setLocale("fa")
        // The view must exist before readIntentExtras runs, because that method writes into the
        // lateinit view fields assigned here.
        setContentView(createContentView())
        mPresenter.attachView(this)
        // The plain "type" extra is read first, so any gas, electricity, water or ticket extra
        // handled in readIntentExtras replaces it.
        billType = intent.getStringExtra("type")
        initialBillId = intent.getStringExtra("billId")
        initialBarcode = intent.getStringExtra("barcode")
        readIntentExtras()
    }

    override fun onDestroy() {
        // Releases the view that was attached in onCreate before the activity itself is destroyed.
        mPresenter.detachView()
        super.onDestroy()
    }

    /**
     * Builds the screen in code as a vertical column: a 56dp toolbar above a scroll view. The
     * scroll view holds the type selector, the id field, the title field and a 48dp submit button,
     * each inset 16dp at the sides. The lateinit view fields are assigned as a side effect.
     */
    private fun createContentView(): View {
        mContainer = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }

        mToolbar = CustomToolbar(this).apply {
            elevation = 0f
            setBackgroundColor(colorOf(R.color.white))
            setIcon(R.drawable.ic_clear_black_24dp)
            title = stringOf(R.string.RegistrationOfProfessionalWord)
        }
        val toolbarHeight = dpToPxInt(56)
        mContainer.addView(mToolbar, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, toolbarHeight))

        val formContainer = ScrollView(this).apply {
            llContainer = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL

                // Its displayed value is filled later, by readIntentExtras and by the type dialog.
                inputBillType = InputSelectable(context).apply {
                    title = stringOf(R.string.billType)
                }

                this.addView(inputBillType, LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    val margin = dpToPxInt(16)
                    topMargin = margin
                    rightMargin = margin
                    leftMargin = margin
                })

                // Number keypad with a Next action. Its title and hint are set later by
                // refreshFields to suit the current type.
                etBillId = HSEditText(context).apply {
                    setImeOption(EditorInfo.IME_ACTION_NEXT)
                    setInputType(InputType.TYPE_CLASS_NUMBER)
                    setTextGravity(Gravity.CENTER)
                }

                this.addView(etBillId, LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    val margin = dpToPxInt(16)
                    topMargin = margin
                    rightMargin = margin
                    leftMargin = margin
                })

                etInputBillTitle = HSEditText(context).apply {
                    setTitle(R.string.billTitle)
                    setImeOption(EditorInfo.IME_ACTION_DONE)
                    setTextGravity(Gravity.CENTER)
                    // Titles are capped at 20 characters.
                    setMaxLength(20)
                }

                this.addView(etInputBillTitle, LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    val margin = dpToPxInt(16)
                    topMargin = margin
                    rightMargin = margin
                    leftMargin = margin
                })

                btnSubmit = HSButton(context, R.attr.rounded_background, R.string.register).apply {
                    setTextColor(Color.WHITE)
                    setBackColor(R.color.green_primary)
                }

                this.addView(btnSubmit, LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        dpToPxInt(48)
                ).apply {
                    leftMargin = dpToPxInt(16)
                    rightMargin = dpToPxInt(16)
                    // The button sits 24dp below the title field, a wider gap than the 16dp
                    // between the inputs.
                    topMargin = dpToPxInt(24)
                })
            }

            this.addView(llContainer, ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            ))

            // Captured here for the scroll-to-error calls in the submit handler.
            this@AddBillActivity.mScrollView = this
        }

        mContainer.addView(formContainer, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ))

        return mContainer
    }

    /**
     * Applies the prefill extras, fills the id field, sets the selector text, and attaches the
     * toolbar, selector and submit listeners. It ends with refreshFields so the id field labels
     * match the starting type.
     */
    private fun readIntentExtras() {
        if (intent.extras != null) {
            val extras = intent.extras
            // Each of the four keys is checked on its own, so when several are present the later
            // one wins for both the text and the type. For example, gas plus ticket leaves the
            // ticket type with the ticket value in the field.
            val gas = extras?.containsKey("gas")!!
            if (gas) {
                intent.getStringExtra("gas")?.let { etBillId.setText(it) }
                // The indexes used here, 3, 2, 1 and 9, are the same ids the type dialog gives to
                // its subscription-number, electricity, water and prepaid-ticket items.
                BillType.typeByIndex(3).also {
                    billType = it
                    inputBillType.setValues(BillType.valuesFor(it))
                }
            }
            val extras1 = intent.extras
            val electricity = extras1?.containsKey("electricity")!!
            if (electricity) {
                intent.getStringExtra("electricity")?.let { etBillId.setText(it) }
                BillType.typeByIndex(2).also {
                    billType = it
                    inputBillType.setValues(BillType.valuesFor(it))
                }
            }
            val extras2 = intent.extras
            val water = extras2?.containsKey("water")!!
            if (water) {
                intent.getStringExtra("water")?.let { etBillId.setText(it) }
                BillType.typeByIndex(1).also {
                    billType = it
                    inputBillType.setValues(BillType.valuesFor(it))
                }
            }
            val extras3 = intent.extras
            val ticket = extras3?.containsKey("ticket")!!
            if (ticket) {
                intent.getStringExtra("ticket")?.let { etBillId.setText(it) }
                BillType.typeByIndex(9).also {
                    billType = it
                    inputBillType.setValues(BillType.valuesFor(it))
                }
            }
        }

        // Runs after the extras, so a non-empty billId extra overwrites any number they put into
        // the field.
        initialBillId?.takeIf { it.isNotEmpty() }?.let { etBillId.setText(it) }

        // Covers a type that came only from the "type" extra. With no type at all, the selector
        // shows the choose prompt in orange until the dialog is used.
        if (!billType.isNullOrEmpty()) {
            inputBillType.setValues(BillType.valuesFor(billType))
        } else {
            inputBillType.setValues(getString(R.string.choose))
            inputBillType.setTextColor(R.color.orange_primary)
        }

        mToolbar.setOnActionIconClickListener(object : CustomToolbar.OnActionIconClickListener {
            override fun onActionIconClick() {
                onBackPressed()
            }
        })

        // A new dialog is built on every tap. Item ids go straight to BillType.typeByIndex, so
        // they must stay in step with its indexing.
        inputBillType.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val listDialog = ListDialog(this@AddBillActivity)
                listDialog.addItem(ListDialogItem(0, leftIcon = R.drawable.ic_sewerage_light_24dp, text = R.string.subscriptionNumber, id = 3))
                listDialog.addItem(ListDialogItem(0, leftIcon = R.drawable.ic_asset_water_24dp, text = R.string.title_water_description, id = 1))
                listDialog.addItem(ListDialogItem(0, leftIcon = R.drawable.ic_asset_electricity_24dp, text = R.string.title_electricity_description, id = 2))
                listDialog.addItem(ListDialogItem(0, leftIcon = R.drawable.ic_mobile_line_simple_24dp, text = R.string.mobile, id = 5))
                listDialog.addItem(ListDialogItem(0, leftIcon = R.drawable.ic_land_line_simple_24dp, text = R.string.phoneNumber, id = 4))
                listDialog.addItem(ListDialogItem(0, leftIcon = R.drawable.ic_car_24_dp, text = R.string.prePaidTicket, id = 9))
                listDialog.setListener(object : ListDialog.Listener {
                    // Switching type resets the selector from the prompt orange and relabels the
                    // fields. It leaves whatever is already typed in the id field.
                    override fun onItemSelected(id: Int) {
                        billType = BillType.typeByIndex(id)
                        inputBillType.setValues(BillType.valuesFor(billType))
                        inputBillType.setTextColor(R.color.gray_dark)
                        refreshFields()
                    }
                })
                listDialog.show()
            }
        })
        btnSubmit.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Validation runs in order and stops at the first failure: empty id, then mobile
                // format and carrier, then landline format, then empty title. Each failure marks
                // the field with an error and scrolls to it.
                if (etBillId.text == "") {
                    etBillId.setError(R.string.nationalCodeError)
                    // Posted so the scroll runs on a later pass of the main thread, not inside the
                    // click callback.
                    mScrollView.post(object : Runnable {
                        override fun run() {
                            mScrollView.smoothScrollTo(0, etBillId.getTop())
                        }
                    })
                    return
                }
                if (billType == BillType.MOBILE.value) {
                    if (!DateUtil.isMobileNumber(etBillId.text)) {
                        etBillId.setError(R.string.the_mobile_number_you_entered_is_not_valid)
                        mScrollView.post(object : Runnable {
                            override fun run() {
                                mScrollView.smoothScrollTo(0, etBillId.getTop())
                            }
                        })
                        return
                    }

                    // The charge kind is derived from the entered number itself.
                    val billTypeChargeKind = ChargeKind.fromText(etBillId.text)

                    // An empty kind or the MOKHABERAT kind rejects the number. A null result
                    // passes this check, which leaves subBillType null and sends the provider as
                    // an empty string.
                    if (billTypeChargeKind?.value == "" || billTypeChargeKind?.value == ChargeKind.MOKHABERAT.value) {
                        etBillId.setError(R.string.the_mobile_number_you_entered_is_not_valid)
                        mScrollView.post(object : Runnable {
                            override fun run() {
                                mScrollView.smoothScrollTo(0, etBillId.getTop())
                            }
                        })
                        return
                    }
                    subBillType = billTypeChargeKind?.value
                }

                // Landline numbers need only this format check; they have no carrier step.
                if (billType == BillType.LANDLINE.value
                    && !DateUtil.isLandlinePhone(etBillId.text)
                ) {
                    etBillId.setError(R.string.the_mobile_number_you_entered_is_not_valid)
                    mScrollView.post(object : Runnable {
                        override fun run() {
                            mScrollView.smoothScrollTo(0, etBillId.getTop())
                        }
                    })
                    return
                }
                if (etInputBillTitle.text == "") {
                    etInputBillTitle.setError(R.string.enterName)
                    mScrollView.post(object : Runnable {
                        override fun run() {
                            mScrollView.smoothScrollTo(0, etInputBillTitle.getTop())
                        }
                    })
                    return
                }

                // The type decides which request field receives the id. Landline and mobile use
                // phoneNumber, gas uses gasSubscriptionCode and ticket uses carCardNumber. Water,
                // electricity, any other type, or no type use billId, and a null type is sent as
                // an empty string.
                val billVo = UserBillsRequest()
                billVo.billType = billType ?: ""
                if (billType == BillType.LANDLINE.value) {
                    billVo.phoneNumber = etBillId.text
                } else if (billType == BillType.MOBILE.value) {
                    billVo.phoneNumber = etBillId.text
                    billVo.provider = subBillType ?: ""
                } else if (billType == BillType.GAS.value) {
                    billVo.gasSubscriptionCode = etBillId.text
                } else if (billType == BillType.TICKET.value) {
                    billVo.carCardNumber = etBillId.text
                } else {
                    billVo.billId = etBillId.text
                }
                billVo.billTitle = etInputBillTitle.text
                // The outcome comes back later through showBillResult.
                mPresenter.addBill(billVo)
            }
        })

        refreshFields()
    }

    /**
     * Sets the id field's title and hint and the title field's hint for the current type. Only the
     * ticket case also changes field content.
     */
    private fun refreshFields() {
        when (billType) {
            BillType.MOBILE.value -> {
                etBillId.apply {
                    setTitle(R.string.mobileNumber)
                    setHint(R.string.hint_enter_mobile_number)
                }
                etInputBillTitle.apply {
                    setHint(R.string.titleMobileNumberHint)
                }
            }
            BillType.LANDLINE.value -> {
                etBillId.apply {
                    setTitle(R.string.mobilePhoneNumber)
                    setHint(R.string.hint_enter_your_mobile_number)
                }
                etInputBillTitle.apply {
                    setHint(R.string.telephone_title_hint)
                }
            }
            BillType.GAS.value -> {
                etBillId.apply {
                    setTitle(R.string.subscription_code)
                    setHint(R.string.hint_enter_subscription_code)
                }
                etInputBillTitle.apply {
                    setHint(R.string.gas_title_hint)
                }
            }
            BillType.ELECTRICITY.value -> {
                etBillId.apply {
                    setTitle(R.string.identifier)
                    setHint(R.string.hint_identifier)
                }
                etInputBillTitle.apply {
                    setHint(R.string.titleElectricityHint)
                }
            }
            BillType.WATER.value -> {
                etBillId.apply {
                    setTitle(R.string.identifier)
                    setHint(R.string.hint_identifier)
                }
                etInputBillTitle.apply {
                    setHint(R.string.titleWaterHint)
                }
            }
            BillType.TICKET.value -> {
                etBillId.apply {
                    setTitle(R.string.cardNumber)
                    setHint(R.string.hint_enter_card_number)
                }
                etInputBillTitle.apply {
                    setHint(R.string.carCardHint)
                }
                // Each time the ticket type is applied, a non-empty barcode extra replaces the id
                // field text, including anything the user typed before switching to ticket.
                initialBarcode?.takeIf { it.isNotEmpty() }?.let {
                    etBillId.setText(initialBarcode ?: "")
                }
            }
            else -> {
                etBillId.apply {
                    setTitle(R.string.identifier)
                    setHint(R.string.hint_identifier)
                }
                etInputBillTitle.apply {
                    setHint(R.string.titleWaterHint)
                }
            }
        }
    }

    /**
     * Only a successful result acts here: it hides the keyboard and shows the saved message. After
     * 1500 ms the screen returns RESULT_OK and finishes, so the message stays visible first. An
     * unsuccessful result changes nothing in this method.
     */
    override fun showBillResult(result: SavedBillsResponse) {
        if (result.isSuccess) {
            hideKeyboard()
            showMessage(getString(R.string.bill_saved))
            llContainer.postDelayed({
                setResult(Activity.RESULT_OK)
                finish()
            }, 1500L)
        }
    }
}
