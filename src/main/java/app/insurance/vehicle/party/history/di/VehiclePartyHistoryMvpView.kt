package app.insurance.vehicle.party.history.di

import app.insurance.model2.Damage
import app.insurance.model2.ThirdPartyCover
import app.insurance.model2.ThirdPartyDiscount
import app.ui.base.fragment.MvpView

/** The view of the third-party insurance history step. */
interface VehiclePartyHistoryMvpView : MvpView {
    fun showDiscounts(driver: Boolean, discounts: ArrayList<ThirdPartyDiscount>)

    /** kind: 0 financial, 1 third party's life, 2 driver's life damages. */
    fun showDamages(kind: Int, damages: ArrayList<Damage>)
    fun showCovers(covers: ArrayList<ThirdPartyCover>)
}
