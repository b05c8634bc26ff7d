/*
 * Builds the request form from FIELDS, one text field per entry in that order, above a submit
 * button. Submitting trims every field, maps each key to its text and adds the personal insurance
 * type before handing the map to the presenter. When the presenter reports the new request, the
 * hosting DanaActivity opens its detail.
 */
package ir.mimelin.android.ui.evrato.insurance.dana.entrance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import app.ui.base.fragment.BaseFragment
import insurance.dana.InsuranceType
import insurance.dana.entrance.DanaEntranceMvpPresenter
import insurance.dana.entrance.DanaEntranceMvpView
import ir.mimelin.android.R
import ir.mimelin.android.ui.evrato.insurance.dana.DanaActivity
import location.address.CurrentRequest

/** The Mehr-e Dana request form: the insured person and the address; the registered request opens its detail. */
class DanaEntranceFragment : BaseFragment(), DanaEntranceMvpView {
    lateinit var presenter: DanaEntranceMvpPresenter<DanaEntranceMvpView>
    private lateinit var form: LinearLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        form = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        return ScrollView(inflater.context).apply { addView(form) }
    }

    override fun initViews(view: View) {
        presenter.attachView(this)
        val fields = FIELDS.map { (key, hint) -> key to EditText(view.context).apply { setHint(hint); form.addView(this) } }
        form.addView(Button(view.context).apply {
            setText(R.string.dana_submit)
            setOnClickListener {
                // With the eight fields, this map plus insuranceType makes nine entries; the map
                // addition keeps the right-hand value if a key repeats.
                val data = fields.associate { (key, field) -> key to field.text.toString().trim() }
                presenter.createRequest(data + ("insuranceType" to InsuranceType.PERSONAL.value))
            }
        })
    }

    /**
     * The cast requires this fragment to be hosted by DanaActivity; any other host throws
     * ClassCastException.
     */
    override fun onRequestCreated(request: CurrentRequest) {
        (activity as DanaActivity).openDetail(request)
    }

    override fun onDestroyView() {
        presenter.detachView()
        super.onDestroyView()
    }

    companion object {
        /**
         * Pairs each request key with its field hint; the order here is the form's order.
         */
        private val FIELDS = listOf(
            "firstName" to R.string.dana_first_name, "lastName" to R.string.dana_last_name,
            "nationalId" to R.string.dana_national_id, "mobileNumber" to R.string.dana_mobile,
            "province" to R.string.dana_province, "city" to R.string.dana_city,
            "addressDetails" to R.string.dana_address, "postalCode" to R.string.dana_postal_code
        )
    }
}
