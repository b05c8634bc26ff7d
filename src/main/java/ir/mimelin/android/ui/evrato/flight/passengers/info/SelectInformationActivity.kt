/*
 * A single-passenger details form that the caller opens for a result. It reads a passenger
 * Attribute and a PassengerInfoPayload from the launching intent, builds its whole view tree in
 * code, and hands both to a PassengerInformationView. Picking a previous passenger copies that
 * passenger's fields into the same Attribute object, and picked dates are formatted and pushed
 * into the view. On submit, if the view validates, that mutated passenger is returned with the
 * original position as RESULT_OK; the back arrow returns RESULT_CANCELED. buildLayout must run
 * before setupContent, because setupContent uses lateinit views that only buildLayout assigns.
 */
package ir.mimelin.android.ui.evrato.flight.passengers.info

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.bills.type.LayoutParamsFactory
import app.flight.model.Attribute
import app.flight.model.PassengerResponse
import app.util.HtmlTextUtils
import app.util.LogUtils
import app.util.dpToPxInt
import app.util.getColorInt
import e.d.a.e.b
import ir.mimelin.android.R
import ir.mimelin.android.ui.base.view.BaseActivity
import ir.mimelin.android.ui.evrato.flight.passengers.PassengersInformationFragment
import ir.mimelin.android.widget.HSButton
import ir.mimelin.android.widget.HSTextView
import ir.mimelin.android.widget.PassengerInformationView
import ir.mimelin.android.util.getDrawableCompat
import ir.mimelin.android.util.setDefaultStyle
import ir.mimelin.android.util.setPaddingDp
import java.util.Calendar
import java.util.Locale

class SelectInformationActivity : BaseActivity(),
    PassengerInformationView.PassengerInformationListener,
    b {
    /**
     * Stays -1 until setupContent reads the "position" extra; it is sent back unchanged in the
     * result.
     */
    private var selectedPosition = -1

    /**
     * The extra is read on first access; `as?` yields null when the extra is missing or of another
     * type, and setupContent then closes the activity.
     */
    private val passengerLazy = lazy {
        intent?.getSerializableExtra("passenger") as? Attribute
    }
    private val infoLazy = lazy {
        intent?.getSerializableExtra("info") as? PassengersInformationFragment.PassengerInfoPayload
    }
    /**
     * Because a lazy value is cached, every read of passenger returns the same object, so the
     * edits made by onPassengerSelected are what submit sends back.
     */
    private val info by infoLazy
    private val passenger by passengerLazy

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setLocale("fa")

        // Order matters: setupContent touches ivBack, passengerInfoView and btnSubmit, which are
        // assigned here, and reading them earlier throws UninitializedPropertyAccessException.
        val viewController = buildLayout()

        setContentView(viewController)

        setupContent()

    }

    private fun setupContent() {
        // A missing "position" extra gives -1, which is echoed back as is.
        selectedPosition = intent.getIntExtra("position", -1)
        // Both payloads are required; without them the activity finishes at once with no result
        // set, which Android reports to the caller as RESULT_CANCELED.
        if (info != null && passenger != null) {
            ivBack.setOnClickListener {
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
            passengerInfoView.setOnPassengerInformationChangeListener(this)
            // The `!!` on passengerInfo throws if the payload is present but its passengerInfo is
            // null.
            passengerInfoView.setPassengerInfo(
                info!!.passengerInfo!!,
                info!!.index
            )
            passengerInfoView.setPassengerData(passenger!!)
            (intent.getSerializableExtra("previous") as? ArrayList<*>)?.let { passengerInfoView.setPreviousPassengers(it.filterIsInstance<PassengerResponse>()) }
            btnSubmit.setOnClickListener {
                // When validation fails nothing happens and the activity stays open.
                if (passengerInfoView.validate()) {
                    // The payload's reference is stamped onto the passenger before it is
                    // serialized; a null reference becomes an empty string.
                    passenger?.let { mPassenger ->
                        mPassenger.reference = info?.reference ?: ""
                    }
                    // The caller reads the result under the keys "passenger" and "position".
                    val data = Bundle()
                    data.putSerializable("passenger", passenger!!)
                    data.putInt("position", selectedPosition)

                    LogUtils.info("ir.mimelin.android.ui.base.view.BaseActivity , passenger = $passenger")
                    LogUtils.info("ir.mimelin.android.ui.base.view.BaseActivity , position = $selectedPosition")
                    val returnIntent = Intent()
                    returnIntent.putExtras(data)
                    setResult(Activity.RESULT_OK, returnIntent)

                    finish()
                }

            }
        } else {
            finish()
        }
    }

    /**
     * passenger is a read-only lazy delegate, so the chosen passenger's values are copied field by
     * field into the held object rather than replacing it. Only these ten fields change; others,
     * such as reference, keep their values.
     */
    override fun onPassengerSelected(passenger: Attribute) {
        this.passenger?.let { internalPassenger ->
            internalPassenger.firstName = passenger.firstName
            internalPassenger.lastName = passenger.lastName
            internalPassenger.gender = passenger.gender
            internalPassenger.nationality = passenger.nationality
            internalPassenger.passportExpiry = passenger.passportExpiry
            internalPassenger.birthDate = passenger.birthDate
            internalPassenger.passportNumber = passenger.passportNumber
            internalPassenger.nationalCode = passenger.nationalCode
            internalPassenger.phone = passenger.phone
            internalPassenger.email = passenger.email
        }
    }

    /**
     * Lets birth dates run from the same day 100 years back up to now, since maxDate keeps the
     * current moment.
     */
    override fun onBirthDateClick() {
        val minDate = Calendar.getInstance()
        val maxDate = Calendar.getInstance()
        maxDate[Calendar.YEAR] = maxDate[Calendar.YEAR]
        // Calendar is lenient by default, so on 29 February in year Y, with Y-100 not a leap year,
        // the minimum rolls over to 1 March.
        minDate.set(minDate[Calendar.YEAR] - 100, minDate[Calendar.MONTH], minDate[Calendar.DAY_OF_MONTH])
        val datePickerDialog = e.d.a.a.a_2()
        // picker id 1 is reported back as the birth date
        datePickerDialog.g(1)
        datePickerDialog.h(maxDate)
        datePickerDialog.j(minDate)
        datePickerDialog.e(true)
        datePickerDialog.l(true)
        datePickerDialog.k(true)
        datePickerDialog.d(this@SelectInformationActivity).show(supportFragmentManager, "")
    }

    /**
     * Expiry dates may run from 50 years back to 100 years ahead, both at the current time of day.
     */
    override fun onPassportExpiryClick() {
        val minDate = Calendar.getInstance()
        val maxDate = Calendar.getInstance()
        maxDate[Calendar.YEAR] = maxDate[Calendar.YEAR] + 100
        minDate.set(minDate[Calendar.YEAR] - 50, minDate[Calendar.MONTH], minDate[Calendar.DAY_OF_MONTH])
        val datePickerDialog = e.d.a.a.a_2()
        // picker id 2 is reported back as the passport expiry date
        datePickerDialog.g(2)
        datePickerDialog.h(maxDate)
        datePickerDialog.j(minDate)
        datePickerDialog.e(true)
        datePickerDialog.l(true)
        datePickerDialog.k(true)
        datePickerDialog.d(this@SelectInformationActivity).show(supportFragmentManager, "")
    }

    /**
     * Branches 1 and 2 match the ids set in the two click handlers; any other pickType is ignored.
     * The day, month and year go into a PickedDate, and its string is what the passenger view
     * receives.
     */
    override fun f0(
        pickType: Int,
        gregorianDate: Calendar?,
        day: Int,
        month: Int,
        year: Int
    ) {
        when (pickType) {
            1 -> {
                val birthDate = PickedDate()
                birthDate.j(day, month, year)
                passengerInfoView.setBirthDate(birthDate.toDateString())
            }
            2 -> {
                val passEndDate = PickedDate()
                passEndDate.j(day, month, year)
                passengerInfoView.setPassportExpDate(passEndDate.toDateString())
            }
        }
    }

    /**
     * Subclass that turns the values stored by j into the string passed to the passenger view.
     */
    inner class PickedDate : e.d.a.c.a() {
        // year-month-day with zero-padded month and day
        fun toDateString(): String {
            // Locale.US keeps the digits ASCII whatever the default locale is. A value below 10
            // gains a leading zero, so 3 and 12 give 03 and 12.
            return String.format(
                Locale.US,
                "%d-%s-%s",
                h(),
                if (g() < 10) "0" + g() else g().toString(),
                if (c() < 10) "0" + c() else c().toString()
            )
        }
    }

    /**
     * Every view that takes part in a constraint gets a generated id, because ConstraintSet
     * connects views by id. The result is a toolbar on top, a button bar on the bottom, and a
     * scroll view between them, with a shadow at each edge.
     */
    private fun buildLayout(): ConstraintLayout {
        mRootLayout = ConstraintLayout(this)
        mRootLayout.id = View.generateViewId()

        flToolbar = FrameLayout(mRootLayout.context)
        flToolbar.id = View.generateViewId()
        flToolbar.setBackgroundResource(R.color.white)

        ivBack = ImageView(flToolbar.context).apply {
            scaleType = ImageView.ScaleType.CENTER
            setImageDrawable(getDrawableCompat(context, R.drawable.ic_arrow_back_dark))
            setColorFilter(getColorInt(context, R.color.dark_charcoal))
            setPaddingDp(8, 8, 8, 8)
            setDefaultStyle()
        }
        tvTitle = HSTextView(flToolbar.context, R.font.medium, 16.0f, R.color.dark_charcoal)
        tvTitle.setText(R.string.pick_info)
        // The back arrow sits on the right. The title's 48 dp right margin clears the 32 dp button
        // plus its 8 dp margin (32 + 8 = 40), leaving an 8 dp gap.
        flToolbar.addView(
            ivBack,
            LayoutParamsFactory.createFrameWithGravity(32, 32, Gravity.RIGHT or Gravity.CENTER_VERTICAL).apply {
                rightMargin = dpToPxInt(8)
            }
        )
        flToolbar.addView(
            tvTitle,
            LayoutParamsFactory.createFrameWithGravity(
                LayoutParamsFactory.wrapContent,
                LayoutParamsFactory.wrapContent,
                Gravity.RIGHT or Gravity.CENTER_VERTICAL
            ).apply {
                rightMargin = dpToPxInt(48)
                leftMargin = dpToPxInt(16)
            }
        )
        // The toolbar takes its height from HtmlTextUtils.statusBarHeight for this context.
        mRootLayout.addView(
            flToolbar,
            ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                HtmlTextUtils.statusBarHeight(mRootLayout.context)
            )
        )

        sv = ScrollView(mRootLayout.context)
        sv.id = View.generateViewId()
        llScrollViewContainer = LinearLayout(sv.context)
        llScrollViewContainer.orientation = LinearLayout.VERTICAL
        passengerInfoView = PassengerInformationView(llScrollViewContainer.context)
        llScrollViewContainer.addView(
            passengerInfoView,
            LayoutParamsFactory.createLinearSized(
                LayoutParamsFactory.matchParent,
                LayoutParamsFactory.wrapContent
            ).apply {
                topMargin = dpToPxInt(16)
            }
        )
        sv.addView(
            llScrollViewContainer,
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        )
        // A height of 0 means match constraints: with the top and bottom connections made further
        // down, the scroll view fills exactly the space between the toolbar and the button bar.
        mRootLayout.addView(sv, ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, 0))

        toolbarShadow = View(this)
        toolbarShadow.id = View.generateViewId()
        toolbarShadow.setBackgroundResource(R.drawable.shape_shadow_1_top)
        // Added after the scroll view, so it draws on top of the scroll view's upper edge.
        mRootLayout.addView(
            toolbarShadow,
            ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, dpToPxInt(3))
        )

        llButtonContainer = LinearLayout(this)
        llButtonContainer.id = View.generateViewId()
        llButtonContainer.orientation = LinearLayout.VERTICAL
        llButtonContainer.clipToPadding = false
        llButtonContainer.gravity = Gravity.CENTER_VERTICAL
        llButtonContainer.setBackgroundColor(Color.WHITE)
        btnSubmit = HSButton(llButtonContainer.context, 2130968966, R.string.btn_submit)
        btnSubmit.setBackColor(R.color.accent)
        btnSubmit.setTextColor(Color.WHITE)
        llButtonContainer.addView(
            btnSubmit,
            LayoutParamsFactory.createLinearSized(LayoutParamsFactory.matchParent, 48).apply {
                leftMargin = dpToPxInt(16)
                rightMargin = dpToPxInt(16)
            }
        )
        mRootLayout.addView(
            llButtonContainer,
            ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, dpToPxInt(78))
        )

        shadow = View(this)
        shadow.id = View.generateViewId()
        shadow.setBackgroundResource(R.drawable.shape_shadow_1_bottom)
        mRootLayout.addView(
            shadow,
            ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, dpToPxInt(3))
        )

        // Each ConstraintSet clones the current layout before connecting and applying, so the
        // connections made by earlier sets are kept.
        ConstraintSet().apply {
            clone(mRootLayout)
            connect(flToolbar.id, ConstraintSet.LEFT, mRootLayout.id, ConstraintSet.LEFT, 0)
            connect(flToolbar.id, ConstraintSet.RIGHT, mRootLayout.id, ConstraintSet.RIGHT, 0)
            connect(flToolbar.id, ConstraintSet.TOP, mRootLayout.id, ConstraintSet.TOP, 0)
            applyTo(mRootLayout)
        }

        ConstraintSet().apply {
            clone(mRootLayout)
            connect(toolbarShadow.id, ConstraintSet.LEFT, mRootLayout.id, ConstraintSet.LEFT, 0)
            connect(toolbarShadow.id, ConstraintSet.RIGHT, mRootLayout.id, ConstraintSet.RIGHT, 0)
            connect(toolbarShadow.id, ConstraintSet.TOP, flToolbar.id, ConstraintSet.BOTTOM, 0)
            applyTo(mRootLayout)
        }

        ConstraintSet().apply {
            clone(mRootLayout)
            connect(llButtonContainer.id, ConstraintSet.LEFT, mRootLayout.id, ConstraintSet.LEFT, 0)
            connect(llButtonContainer.id, ConstraintSet.RIGHT, mRootLayout.id, ConstraintSet.RIGHT, 0)
            connect(llButtonContainer.id, ConstraintSet.BOTTOM, mRootLayout.id, ConstraintSet.BOTTOM, 0)
            applyTo(mRootLayout)
        }

        ConstraintSet().apply {
            clone(mRootLayout)
            connect(sv.id, ConstraintSet.LEFT, mRootLayout.id, ConstraintSet.LEFT, 0)
            connect(sv.id, ConstraintSet.TOP, flToolbar.id, ConstraintSet.BOTTOM, 0)
            connect(sv.id, ConstraintSet.RIGHT, mRootLayout.id, ConstraintSet.RIGHT, 0)
            // This bottom link, together with the zero height given at creation, sizes the scroll
            // view; removing it collapses the scroll view.
            connect(sv.id, ConstraintSet.BOTTOM, llButtonContainer.id, ConstraintSet.TOP, 0)
            applyTo(mRootLayout)
        }

        ConstraintSet().apply {
            clone(mRootLayout)
            connect(shadow.id, ConstraintSet.LEFT, mRootLayout.id, ConstraintSet.LEFT, 0)
            connect(shadow.id, ConstraintSet.RIGHT, mRootLayout.id, ConstraintSet.RIGHT, 0)
            // The bottom shadow hangs just above the button bar and overlaps the lower edge of the
            // scroll view, since it is added later.
            connect(shadow.id, ConstraintSet.BOTTOM, llButtonContainer.id, ConstraintSet.TOP, 0)
            applyTo(mRootLayout)
        }

        return mRootLayout
    }

    /**
     * These are assigned only in buildLayout; any access before onCreate runs it throws.
     */
    private lateinit var mRootLayout: ConstraintLayout

    private lateinit var tvTitle: HSTextView
    private lateinit var ivBack: ImageView
    private lateinit var flToolbar: FrameLayout
    private lateinit var toolbarShadow: View

    private lateinit var sv: ScrollView

    private lateinit var llScrollViewContainer: LinearLayout

    private lateinit var passengerInfoView: PassengerInformationView

    private lateinit var llButtonContainer: LinearLayout

    private lateinit var btnSubmit: HSButton

    private lateinit var shadow: View

}
