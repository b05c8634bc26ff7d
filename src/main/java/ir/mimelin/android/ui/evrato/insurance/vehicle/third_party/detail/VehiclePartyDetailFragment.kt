/*
 * Collects the car, its construction year and its former insurer into the "info" argument through
 * three spinners, then moves the wizard on. The presenter is attached and asked for all three
 * lists at once. Each show method fills its spinner and writes the picked item straight into info,
 * so info holds the choices as they are made. The next button moves on only once a model, a year
 * and a former insurer are all set; otherwise a tap does nothing.
 */
package ir.mimelin.android.ui.evrato.insurance.vehicle.third_party.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Spinner
import app.insurance.model.CarConstructionYear
import app.insurance.model2.CarTypes
import app.insurance.model2.InsureCompany
import app.insurance.vehicle.party.detail.di.HistoryMvpPresenter
import app.insurance.vehicle.party.detail.di.HistoryMvpView
import app.ui.base.fragment.BaseFragment
import ir.mimelin.android.R
import ir.mimelin.android.data.model.api.insurance.ThirdPartyInsuranceInfo
import ir.mimelin.android.ui.evrato.insurance.vehicle.VehicleActivity
import ir.mimelin.android.ui.evrato.insurance.vehicle.addButton
import ir.mimelin.android.ui.evrato.insurance.vehicle.fill
import ir.mimelin.android.ui.evrato.insurance.vehicle.fillCars

/** Third-party step one: the car (type, brand, model), its year and its former insurer. */
class VehiclePartyDetailFragment : BaseFragment(), HistoryMvpView {
    lateinit var presenter: HistoryMvpPresenter<HistoryMvpView>
    private lateinit var info: ThirdPartyInsuranceInfo
    private lateinit var years: Spinner
    private lateinit var cars: Spinner
    private lateinit var companies: Spinner

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }

    override fun initViews(view: View) {
        info = requireArguments().getSerializable("info") as ThirdPartyInsuranceInfo
        val root = view as LinearLayout
        cars = Spinner(view.context).also { root.addView(it) }
        years = Spinner(view.context).also { root.addView(it) }
        companies = Spinner(view.context).also { root.addView(it) }
        root.addButton(R.string.next) {
            // For the car only carModel is checked, because the fillCars callback sets type, brand
            // and model in the same call.
            if (info.carModel != null && info.carConstructionYear != null && info.carOldInsureCompany != null)
                (requireActivity() as VehicleActivity).navigateThirdPartyThird()
        }
        presenter.attachView(this)
        presenter.loadYears()
        presenter.loadHistory()
        presenter.loadClaims()
    }

    override fun showYears(years: ArrayList<CarConstructionYear>) =
        this.years.fill(years.map { it.year }) { info.carConstructionYear = years[it] }

    override fun showHistory(history: ArrayList<CarTypes>) =
        cars.fillCars(history) { type, brand, model ->
            info.carTypes = type
            info.carBrand = brand
            info.carModel = model
        }

    override fun showClaims(claims: ArrayList<InsureCompany>) =
        companies.fill(claims.map { it.companyName }) { info.carOldInsureCompany = claims[it] }

    override fun onDestroyView() {
        presenter.detachView()
        super.onDestroyView()
    }
}
