/*
 * Builds the form in code around one shared Attribute as its model. Each text field trims its text
 * into one Attribute property, and the gender group and nationality toggle write theirs. The date
 * rows only ask the listener to open a picker, and the picked date comes back through setBirthDate
 * or setPassportExpDate. After any change, changed() sends that same Attribute to the listener,
 * except while setPassengerData fills the fields, which reports once at the end. validate() checks
 * the model rather than the widgets' text and marks each failing widget.
 */
package ir.mimelin.android.widget

import android.content.Context
import android.text.InputType
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import app.bills.type.LayoutParamsFactory
import app.core.base.common.Nationality
import app.flight.model.Attribute
import app.flight.model.PassengerResponse
import ir.mimelin.android.R
import ir.mimelin.android.util.setPaddingDp

/**
 * One passenger's details form: names, gender, nationality (national code for Iranians, passport
 * number and expiry for others), birth date, phone and email. Every change is reported to the
 * listener as the form's passenger; the date rows ask the listener for a picker. A passenger booked
 * before, picked from the list below the form, fills it.
 */
class PassengerInformationView(context: Context) : LinearLayout(context) {

    interface PassengerInformationListener {
        fun onPassengerSelected(passenger: Attribute)
        fun onBirthDateClick()
        fun onPassportExpiryClick()
    }

    /**
     * The one model the form edits and reports; the listener receives this instance each time, not
     * a copy.
     */
    private val passenger = Attribute()
    private var listener: PassengerInformationListener? = null
    /**
     * True while setPassengerData fills the fields, so the change listeners its setText and check
     * calls may set off do not report each intermediate state.
     */
    private var filling = false
    /**
     * The fourth argument is HSTextView's colour resource.
     */
    private val title = HSTextView(context, R.font.medium, 16f, R.color.dark_charcoal)
    private val firstName = field(R.string.passenger_first_name_title) { passenger.firstName = it }
    private val lastName = field(R.string.passenger_last_name_title) { passenger.lastName = it }
    /**
     * Generated ids let the gender listener tell the two buttons apart by checkedId.
     */
    private val male = RadioButton(context).apply { id = View.generateViewId(); setText(R.string.passenger_male) }
    private val female = RadioButton(context).apply { id = View.generateViewId(); setText(R.string.passenger_female) }
    private val gender = RadioGroup(context).apply { orientation = HORIZONTAL; addView(male); addView(female) }
    private val nationality = NationalityView(context)
    private val nationalCode = field(R.string.passenger_national_code, InputType.TYPE_CLASS_NUMBER) { passenger.nationalCode = it }
    private val passportNumber = field(R.string.passenger_passport_number) { passenger.passportNumber = it }
    private val passportExpiry = dateRow(R.string.passenger_passport_expiry) { listener?.onPassportExpiryClick() }
    private val birthDate = dateRow(R.string.passenger_birth_date) { listener?.onBirthDateClick() }
    private val phone = field(R.string.passenger_phone, InputType.TYPE_CLASS_PHONE) { passenger.phone = it }
    private val email = field(R.string.passenger_email, InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS) { passenger.email = it }

    init {
        orientation = VERTICAL
        addView(title, LayoutParamsFactory.createLinearGravityMargins(LayoutParamsFactory.wrapContent, LayoutParamsFactory.wrapContent, Gravity.RIGHT, 16, 0, 16, 8))
        // This list's order is the on-screen order; the nationality view's gravity is then
        // overridden to centre it.
        listOf(firstName, lastName, gender, nationality, nationalCode, passportNumber, passportExpiry, birthDate, phone, email).forEach {
            addView(it, LayoutParamsFactory.createLinearGravityMargins(
                LayoutParamsFactory.matchParent, LayoutParamsFactory.wrapContent, Gravity.RIGHT, 0, 8, 0, 0))
        }
        (nationality.layoutParams as LayoutParams).gravity = Gravity.CENTER_HORIZONTAL
        // Any checked id other than the male button's is recorded as female.
        gender.setOnCheckedChangeListener { _, checkedId ->
            passenger.gender = if (checkedId == male.id) GENDER_MALE else GENDER_FEMALE
            changed()
        }
        // A tap flips the nationality, swaps the visible id fields and reports. The hidden fields
        // keep their values in the model.
        nationality.setOnClickListener {
            nationality.toggleState()
            showNationality()
            changed()
        }
        // Sets the model's starting nationality and the fields' visibility from the toggle's
        // initial state.
        showNationality()
    }

    /**
     * Text is trimmed before it is stored, so " Ali " is kept as "Ali", and every edit reports.
     */
    private fun field(hint: Int, type: Int = InputType.TYPE_CLASS_TEXT, onChange: (String) -> Unit) = HSEditText(context).apply {
        setTitle(hint)
        setInputType(type)
        setSingleLine()
        setTextChangeListener {
            onChange(it.trim())
            changed()
        }
    }

    /**
     * A tap-only row: its text is set from outside by setBirthDate or setPassportExpDate once the
     * listener's picker returns.
     */
    private fun dateRow(hint: Int, onClick: () -> Unit) = TextView(context).apply {
        setHint(hint)
        gravity = Gravity.RIGHT
        setPaddingDp(16, 16, 16, 16)
        setOnClickListener { onClick() }
    }

    /** The national code for Iranians, the passport for others. */
    private fun showNationality() {
        // The model's nationality follows the toggle only here, so any code that changes the
        // toggle calls this next.
        passenger.nationality = nationality.currentState.value
        val iranian = nationality.currentState == Nationality.IR
        nationalCode.visibility = if (iranian) View.VISIBLE else View.GONE
        passportNumber.visibility = if (iranian) View.GONE else View.VISIBLE
        // The expiry row shows and hides together with the passport number.
        passportExpiry.visibility = passportNumber.visibility
    }

    private fun changed() {
        if (!filling) listener?.onPassengerSelected(passenger)
    }

    fun setOnPassengerInformationChangeListener(listener: PassengerInformationListener) {
        this.listener = listener
    }

    /** "label n": the passenger's kind and its 1-based number among those of its kind. */
    fun setPassengerInfo(label: String, index: Int) {
        // index is 0-based, so index 0 with a label gives that label and 1.
        title.text = context.getString(R.string.passenger_info_title, label, index + 1)
    }

    /** The listener may write the form back into data, so it hears the form once, when it is filled. */
    fun setPassengerData(data: Attribute) {
        // Set before the first setText so that the field, gender and date updates, including the
        // changed() calls inside the two date setters, stay silent; it is cleared before the
        // single report at the end.
        filling = true
        firstName.setText(data.firstName)
        lastName.setText(data.lastName)
        // Any other gender value leaves the previous check, and so the model's previous gender, in
        // place.
        when (data.gender) {
            GENDER_MALE -> gender.check(male.id)
            GENDER_FEMALE -> gender.check(female.id)
        }
        // An unknown or empty nationality falls back to Nationality.IR. showNationality then syncs
        // the model and the field visibility with the toggle.
        nationality.setState(Nationality.values().find { it.value == data.nationality } ?: Nationality.IR, false)
        showNationality()
        // Both id fields are filled whatever the nationality, so switching later shows the stored
        // values.
        nationalCode.setText(data.nationalCode)
        passportNumber.setText(data.passportNumber)
        setPassportExpDate(data.passportExpiry)
        setBirthDate(data.birthDate)
        phone.setText(data.phone)
        email.setText(data.email)
        filling = false
        changed()
    }

    /**
     * Appends a heading and then one button per earlier passenger below the form; each call
     * appends another set.
     */
    fun setPreviousPassengers(list: List<PassengerResponse>) {
        if (list.isNotEmpty()) addView(TextView(context).apply { setText(R.string.previous_passengers) })
        list.forEach { p ->
            addView(Button(context).apply {
                text = p.fullName
                setOnClickListener {
                    setPassengerData(Attribute().also {
                        it.firstName = p.displayFirstName
                        it.lastName = p.displayLastName
                        // Gender, phone and email are copied from the current form rather than
                        // from p, so a pick keeps what was entered. Null fields of p become empty
                        // strings.
                        it.gender = passenger.gender
                        it.nationality = p.nationality ?: ""
                        it.birthDate = p.dateOfBirth ?: ""
                        it.nationalCode = p.nationalId ?: ""
                        it.passportNumber = p.passportNumber ?: ""
                        it.passportExpiry = p.passportExpirationDate ?: ""
                        it.phone = passenger.phone
                        it.email = passenger.email
                    })
                }
            })
        }
    }

    /**
     * Called by the screen after the birth-date picker; it stores the date and reports at once,
     * unless a fill is in progress.
     */
    fun setBirthDate(date: String) {
        birthDate.text = date
        passenger.birthDate = date
        changed()
    }

    fun setPassportExpDate(date: String) {
        passportExpiry.text = date
        passenger.passportExpiry = date
        changed()
    }

    /**
     * Names, gender and birth date are needed; an Iranian needs a ten-digit national code, anyone
     * else a passport number and its expiry. Marks each missing one and answers whether none is.
     */
    fun validate(): Boolean {
        // Every check runs rather than stopping at the first failure, so all missing fields are
        // marked in one pass.
        var valid = true
        fun check(ok: Boolean, mark: () -> Unit) {
            if (!ok) {
                mark()
                valid = false
            }
        }
        check(passenger.firstName.isNotEmpty()) { firstName.setError(R.string.passenger_required) }
        check(passenger.lastName.isNotEmpty()) { lastName.setError(R.string.passenger_required) }
        // The gender error is shown on the female button, the last one in the group.
        check(passenger.gender.isNotEmpty()) { female.error = context.getString(R.string.passenger_required) }
        check(passenger.birthDate.isNotEmpty()) { birthDate.error = context.getString(R.string.passenger_required) }
        if (nationality.currentState == Nationality.IR) {
            // Example: "0012345678" passes, while "12345" (too short) and "00123x5678" (a letter)
            // fail.
            check(passenger.nationalCode.length == 10 && passenger.nationalCode.all { it.isDigit() }) {
                nationalCode.setError(R.string.passenger_national_code_error)
            }
        } else {
            check(passenger.passportNumber.isNotEmpty()) { passportNumber.setError(R.string.passenger_required) }
            check(passenger.passportExpiry.isNotEmpty()) { passportExpiry.error = context.getString(R.string.passenger_required) }
        }
        return valid
    }

    /**
     * The values stored in Attribute.gender; setPassengerData recognises only these two.
     */
    companion object {
        private const val GENDER_MALE = "male"
        private const val GENDER_FEMALE = "female"
    }
}
