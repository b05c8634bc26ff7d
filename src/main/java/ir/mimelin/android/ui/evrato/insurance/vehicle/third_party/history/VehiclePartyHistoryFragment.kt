/*
 * Collects the former policy's dates, two discount levels, whether the former policy was used,
 * three damage levels and the wanted cover, writing each choice into the "info" argument as it is
 * made. The presenter, attached at the end of initViews, sends lists back through showDiscounts,
 * showDamages and showCovers, and each fills a spinner chosen by index. Dates arrive through f0,
 * which also relabels their button. The next button checks only the dates.
 */
package ir.mimelin.android.ui.evrato.insurance.vehicle.third_party.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Spinner
import app.insurance.model2.Damage
import app.insurance.model2.ThirdPartyCover
import app.insurance.model2.ThirdPartyDiscount
import app.insurance.vehicle.party.history.di.VehiclePartyHistoryMvpPresenter
import app.insurance.vehicle.party.history.di.VehiclePartyHistoryMvpView
import app.ui.base.fragment.BaseFragment
import ir.mimelin.android.R
import ir.mimelin.android.data.model.api.insurance.ThirdPartyInsuranceInfo
import ir.mimelin.android.ui.evrato.insurance.vehicle.VehicleActivity
import ir.mimelin.android.ui.evrato.insurance.vehicle.addButton
import ir.mimelin.android.ui.evrato.insurance.vehicle.addSpinner
import ir.mimelin.android.ui.evrato.insurance.vehicle.fill
import java.util.Calendar

/**
 * Third-party step two: the car's insurance history (the former policy's dates, its no-claim
 * discounts, whether damages were claimed on it and which) and the cover asked for, on to the prices.
 */
class VehiclePartyHistoryFragment : BaseFragment(), VehiclePartyHistoryMvpView, e.d.a.e.b {
    lateinit var presenter: VehiclePartyHistoryMvpPresenter<VehiclePartyHistoryMvpView>
    private lateinit var info: ThirdPartyInsuranceInfo
    /**
     * Index 0 is the start button and 1 the end button, the same index pickDate receives.
     */
    private lateinit var dates: List<Button>
    /**
     * Index 0 is the car's discount spinner and 1 the driver's, matching the driver flag in
     * showDiscounts.
     */
    private lateinit var discounts: List<Spinner>
    /**
     * Index 0 is financial, 1 third-party life and 2 driver life damage, the kind numbers
     * showDamages receives.
     */
    private lateinit var damages: List<Spinner>
    private lateinit var covers: Spinner

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ScrollView(inflater.context).apply { addView(LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }) }

    override fun initViews(view: View) {
        info = requireArguments().getSerializable("info") as ThirdPartyInsuranceInfo
        val root = (view as ScrollView).getChildAt(0) as LinearLayout
        dates = listOf(R.string.vehicle_former_start, R.string.vehicle_former_end).mapIndexed { id, label ->
            root.addButton(label) { pickDate(id) }
        }
        discounts = listOf(root.addSpinner(R.string.vehicle_car_discount), root.addSpinner(R.string.vehicle_driver_discount))
        root.addView(CheckBox(view.context).apply {
            setText(R.string.vehicle_former_used)
            isChecked = info.hasFormerInsuranceUse
            setOnCheckedChangeListener { _, checked -> info.hasFormerInsuranceUse = checked }
        })
        damages = listOf(R.string.vehicle_financial_damage, R.string.vehicle_life_damage, R.string.vehicle_driver_damage).map { root.addSpinner(it) }
        covers = root.addSpinner(R.string.vehicle_cover)
        root.addButton(R.string.next) {
            val start = info.formerInsuranceStartDate?.formatDate()
            val end = info.formerInsuranceEndDate?.formatDate()
            // Dates are compared on their formatted values, and equal values count as invalid. A
            // former policy that starts and ends on the same day shows the message, as does a
            // missing date.
            if (start == null || end == null || end <= start) showMessage(R.string.vehicle_former_dates)
            else (requireActivity() as VehicleActivity).navigateThirdPartyFifth()
        }
        presenter.attachView(this)
        presenter.loadLists()
    }

    /** A former policy's day, from five years back to a year ahead. */
    private fun pickDate(id: Int) {
        e.d.a.a.a_2().g(id).h(Calendar.getInstance().apply { add(Calendar.YEAR, 1) }).j(Calendar.getInstance().apply { add(Calendar.YEAR, -5) })
            .d(this).show(childFragmentManager, "date")
    }

    /** The picked Persian day: id 0 is the former policy's start, 1 its end. */
    override fun f0(id: Int, calendar: Calendar, day: Int, month: Int, year: Int) {
        val date = ThirdPartyInsuranceInfo.InsuranceDate().apply { j(day, month, year) }
        // Any id other than 0 writes the end date.
        if (id == 0) info.formerInsuranceStartDate = date else info.formerInsuranceEndDate = date
        dates[id].text = date.formatDate()
    }

    override fun showDiscounts(driver: Boolean, discounts: ArrayList<ThirdPartyDiscount>) =
        this.discounts[if (driver) 1 else 0].fill(discounts.map { it.titlex }) {
            // The driver flag picks both the spinner and the field: true updates
            // thirdPartyDriverDiscount from spinner 1, and false updates thirdPartyDiscount from
            // spinner 0.
            if (driver) info.thirdPartyDriverDiscount = discounts[it] else info.thirdPartyDiscount = discounts[it]
        }

    override fun showDamages(kind: Int, damages: ArrayList<Damage>) =
        this.damages[kind].fill(damages.map { it.getTitle() }) {
            when (kind) {
                // Only kinds 0, 1 and 2 have spinners, so the else branch stands for kind 2.
                0 -> info.thirdPartyFinancialDamage = damages[it]
                1 -> info.thirdPartyLifeDamage = damages[it]
                else -> info.driverLifeDamage = damages[it]
            }
        }

    override fun showCovers(covers: ArrayList<ThirdPartyCover>) =
        this.covers.fill(covers.map { it.getItemTitle() }) { info.thirdPartyCover = arrayListOf(covers[it]) }

    override fun onDestroyView() {
        presenter.detachView()
        super.onDestroyView()
    }
}
