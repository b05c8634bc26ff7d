/*
 * Builds the first body insurance step on a BodyInsuranceInfo from its arguments: six spinners,
 * two price fields and a checkbox per cover, all writing straight into that object. The inquire
 * button checks the car and price, then asks the presenter for prices. Each returned invoice
 * becomes a button that stores itself in info and orders. The presenter fills the spinners through
 * the show callbacks once attached, and an order success moves the activity to step two.
 */
package ir.mimelin.android.ui.evrato.insurance.vehicle.body.preview

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Spinner
import app.insurance.model.CarConstructionYear
import app.insurance.model.body.BodyBank
import app.insurance.model.body.BodyDiscount
import app.insurance.model.body.BodyInsuranceInvoice
import app.insurance.model2.CarTypes
import app.insurance.model2.InsureCompany
import app.insurance.model2.ThirdPartyDiscount
import app.insurance.vehicle.body.preview.di.VehicleBodyPreviewMvpPresenter
import app.insurance.vehicle.body.preview.di.VehicleBodyPreviewMvpView
import app.ui.base.fragment.BaseFragment
import ir.mimelin.android.R
import ir.mimelin.android.data.model.api.insurance.BodyInsuranceInfo
import ir.mimelin.android.ui.evrato.insurance.vehicle.VehicleActivity
import ir.mimelin.android.ui.evrato.insurance.vehicle.addButton
import ir.mimelin.android.ui.evrato.insurance.vehicle.addSpinner
import ir.mimelin.android.ui.evrato.insurance.vehicle.fill
import ir.mimelin.android.ui.evrato.insurance.vehicle.fillCars

/**
 * Body insurance step one: the car, its year and value, the covers, the no-claim discounts, the
 * car's third-party insurer and the bank; the companies' prices for them, and the chosen one ordered.
 */
class VehicleBodyPreviewFragment : BaseFragment(), VehicleBodyPreviewMvpView {
    lateinit var presenter: VehicleBodyPreviewMvpPresenter<VehicleBodyPreviewMvpView>
    private lateinit var info: BodyInsuranceInfo
    private lateinit var spinners: List<Spinner>
    private lateinit var invoices: LinearLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ScrollView(inflater.context).apply { addView(LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }) }

    override fun initViews(view: View) {
        info = requireArguments().getSerializable("info") as BodyInsuranceInfo
        val root = (view as ScrollView).getChildAt(0) as LinearLayout
        // Indices follow this order: 0 car, 1 year, 2 body discount, 3 third-party discount, 4
        // third-party insurer, 5 bank; the show callbacks below rely on it.
        spinners = listOf(R.string.vehicle_car, R.string.vehicle_year, R.string.vehicle_body_discount, R.string.vehicle_car_discount,
            R.string.vehicle_third_party_insurer, R.string.vehicle_bank).map { root.addSpinner(it) }
        val prices = listOf(R.string.vehicle_car_price, R.string.vehicle_accessory_price).map { hint ->
            EditText(view.context).apply { setHint(hint); inputType = InputType.TYPE_CLASS_NUMBER; root.addView(this) }
        }
        COVERS.forEach { (key, label) ->
            root.addView(CheckBox(view.context).apply {
                setText(label)
                // A cover missing from the map starts unchecked; each toggle writes back, so the
                // map holds every cover the user touched.
                isChecked = info.mSelectedCovers[key] == true
                setOnCheckedChangeListener { _, checked -> info.mSelectedCovers[key] = checked }
            })
        }
        root.addButton(R.string.vehicle_inquire) {
            info.carPrice = prices[0].text.toString().trim()
            info.accessoryPrice = prices[1].text.toString().trim()
            // An empty price parses to null and counts as 0, and so does a number beyond Int range
            // such as 3000000000. Both show the price message, as does a missing model.
            if (info.carModel == null || (info.carPrice.toIntOrNull() ?: 0) <= 0) showMessage(R.string.vehicle_car_price_missing)
            else presenter.inquire(info)
        }
        // Added after the inquire button, so the invoices appear below it.
        invoices = LinearLayout(view.context).apply { orientation = LinearLayout.VERTICAL; root.addView(this) }
        // Gives 24 entries from 1398 down to 1375; for 1398 the second argument is "2019 - 1398".
        val years = (1398 downTo 1375).map { CarConstructionYear(it, "${it + 621} - $it") }
        // fill picks the first entry at once, so info holds the 1398 year before the user touches
        // the spinner.
        spinners[1].fill(years.map { it.year }) { info.carConstructionYear = years[it] }
        // Attached only after every spinner exists, since loadLists answers through callbacks that
        // fill them.
        presenter.attachView(this)
        presenter.loadLists()
    }

    /**
     * Every model of every type and brand becomes one entry. The first is stored at once, so
     * carModel stays null only when no model came back.
     */
    override fun showCars(cars: ArrayList<CarTypes>) =
        spinners[0].fillCars(cars) { type, brand, model ->
            info.carTypes = type
            info.carBrand = brand
            info.carModel = model
        }

    override fun showBodyDiscounts(discounts: ArrayList<BodyDiscount>) {
        // The whole list is kept in info along with the chosen entry, which fill sets to the first
        // one at once.
        info.carBodyDiscountList = discounts
        spinners[2].fill(discounts.map { it.titlex }) { info.mSelectedCarBodyDiscount = discounts[it] }
    }

    override fun showThirdPartyDiscounts(discounts: ArrayList<ThirdPartyDiscount>) {
        info.thirdPartyDiscountList = discounts
        spinners[3].fill(discounts.map { it.titlex }) { info.mSelectedThirdPartyDiscount = discounts[it] }
    }

    override fun showCompanies(companies: ArrayList<InsureCompany>) {
        info.insuranceCompanyList = companies
        spinners[4].fill(companies.map { it.companyName }) { info.mSelectedCarThirdPartyInsureCompany = companies[it] }
    }

    override fun showBanks(banks: ArrayList<BodyBank>) {
        info.bankList = banks
        spinners[5].fill(banks.map { it.name }) { info.mSelectedLongTermBank = banks[it] }
    }

    override fun showInvoices(invoices: ArrayList<BodyInsuranceInvoice>) {
        // A new inquiry replaces the earlier invoice buttons.
        this.invoices.removeAllViews()
        for (invoice in invoices) {
            this.invoices.addView(Button(this.invoices.context).apply {
                text = getString(R.string.vehicle_invoice, invoice.companyName, invoice.finalPriceToman)
                setOnClickListener {
                    info.selectedBodyInsuranceInvoice = invoice
                    presenter.order(info)
                }
            })
        }
    }

    /**
     * The receipt id isn't used here; only the navigation happens.
     */
    override fun onInsuranceOrdered(receiptId: Int) = (requireActivity() as VehicleActivity).navigateBodyInsuranceSecond()

    override fun onDestroyView() {
        presenter.detachView()
        super.onDestroyView()
    }

    companion object {
        /** Each cover's key in the inquiry and its label. */
        private val COVERS = listOf(
            "glassBreakCover" to R.string.vehicle_cover_glass, "acidicSprayCover" to R.string.vehicle_cover_acid,
            "naturalDisasterCover" to R.string.vehicle_cover_disaster, "accessoryRobberyCover" to R.string.vehicle_cover_robbery,
            "marketFluctuateCover" to R.string.vehicle_cover_market, "transportationCover" to R.string.vehicle_cover_transport
        )
    }
}
