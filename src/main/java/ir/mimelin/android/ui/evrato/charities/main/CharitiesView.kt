package ir.mimelin.android.ui.evrato.charities.main

import app.ui.base.fragment.MvpView
import charity.model.CharityShowCaseResponse

/**
 * The charities screen, given the server's charity showcase.
 */
interface CharitiesView : MvpView {

    fun addReports(list: List<CharityShowCaseResponse.CharityShowCase>)
}
