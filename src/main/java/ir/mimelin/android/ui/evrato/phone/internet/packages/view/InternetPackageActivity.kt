/*
 * Lets the user type a number, choose prepaid or postpaid, fetch that operator's internet packages
 * into a RecyclerView, and buy one by tapping it. inquire validates the operator, clears the list,
 * stores the cleaned number and SIM type, and fills the adapter with labeled rows from the answer.
 * buy reads those stored values, not the live inputs, to build the NetPackageTransactionRequest
 * for the presenter. Pending inquiries are cleared in onDestroy.
 */
package ir.mimelin.android.ui.evrato.phone.internet.packages.view

import android.os.Bundle
import android.text.InputType
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.service.CallbackObserver
import app.bills.type.ChargeKind
import app.bills.type.InquiryAdapter
import app.cards.CardStorage
import app.model.inquiry.InternetInquiryResponse
import app.model.user.UserPhoneNumber
import app.util.SchedulerProvider
import app.util.toEnglishDigits
import dagger.android.AndroidInjection
import io.reactivex.disposables.CompositeDisposable
import ir.mimelin.android.R
import ir.mimelin.android.data.model.api.transaction.NetPackageTransactionRequest
import ir.mimelin.android.ui.base.view.PresenterActivity

/**
 * Buying an internet package: the number's operator is read from it, the operator's packages for
 * the SIM type are listed (services/mobile/internet), and the one bought goes to the presenter,
 * whose invoice this screen shows and pays as BaseActivity does.
 */
class InternetPackageActivity : PresenterActivity() {

    /**
     * Filled by AndroidInjection at the top of onCreate, as is schedulerProvider.
     */
    lateinit var dataManager: CardStorage

    lateinit var schedulerProvider: SchedulerProvider

    private val disposables = CompositeDisposable()
    /**
     * inquire only ever gives the adapter LabeledItems, so each tapped row arrives as one. The
     * cast would throw for any other item kind.
     */
    private val packages = InquiryAdapter(ArrayList()) { buy(it as InquiryAdapter.InquiryItem.LabeledItem) }
    private lateinit var number: EditText
    private lateinit var postpaid: CheckBox
    private lateinit var status: TextView
    /**
     * Number and SIM type as of the last inquiry that passed validation. buy uses them, so editing
     * the field or checkbox after listing does not change what is bought. Both are empty until
     * then.
     */
    private var inquiredPhone = ""
    private var inquiredSimType = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        number = EditText(this).apply { id = R.id.internet_number; setHint(R.string.hint_enter_mobile_number); inputType = InputType.TYPE_CLASS_PHONE }
        postpaid = CheckBox(this).apply { id = R.id.internet_postpaid; setText(R.string.internet_postpaid) }
        status = TextView(this).apply { id = R.id.internet_status }
        val list = RecyclerView(this).apply { id = R.id.internet_packages; layoutManager = LinearLayoutManager(context) }
        // The adapter is given the RecyclerView as well as being set on it.
        packages.setRecyclerView(list)
        list.adapter = packages
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(number)
            addView(postpaid)
            addView(Button(context).apply { id = R.id.internet_inquiry; setText(R.string.inq_btn); setOnClickListener { inquire() } })
            addView(status)
            addView(list, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        })
    }

    /**
     * The checkbox decides the SIM type string, both for the inquiry and for the purchase.
     */
    private fun simType() = if (postpaid.isChecked) "postpaid" else "prepaid"

    private fun inquire() {
        val operator = ChargeKind.fromText(number.text.toString())
        // Old packages are dropped first, so a rejected number does not leave rows that belong to
        // an earlier number.
        packages.replaceItems(emptyList())
        if (operator == null || operator == ChargeKind.MOKHABERAT) {
            status.setText(R.string.the_mobile_number_you_entered_is_not_valid)
            return
        }
        // Shows the operator's Persian name in place of any earlier error.
        status.text = operator.faName
        inquiredPhone = number.text.toString().toEnglishDigits().replace(" ", "")
        inquiredSimType = simType()
        disposables.add(dataManager.getInternetInquiry(operator.value, simType(), number.text.toString().toEnglishDigits())
            .compose(schedulerProvider.getSchedulerTransformer())
            .subscribeWith(object : CallbackObserver<InternetInquiryResponse>(this) {
                override fun onNext(t: InternetInquiryResponse) {
                    // A null package list gives no rows. Each label holds the title and the rial
                    // price divided by 10, so 50000 is shown as 5000.
                    packages.replaceItems(t.data?.packages.orEmpty().map {
                        InquiryAdapter.InquiryItem.LabeledItem(it, label = getString(R.string.internet_package_row, it.title, it.priceRial.toLong() / 10))
                    })
                }
            }))
    }

    private fun buy(item: InquiryAdapter.InquiryItem.LabeledItem) {
        val phone = inquiredPhone
        // The item supplies price, title and package id; everything else comes from the stored
        // inquiry values.
        screenPresenter.sendTransfer(NetPackageTransactionRequest().apply {
            phoneNumber = phone
            mobile = UserPhoneNumber(phoneNumber = phone)
            priceRial = item.data.priceRial
            requestTitle = item.data.title
            // The operator is read again from the stored number; a number with no match sends an
            // empty string, not null.
            operator = ChargeKind.fromText(phone)?.value.orEmpty()
            simType = inquiredSimType
            packageId = item.data.id
        })
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }
}
