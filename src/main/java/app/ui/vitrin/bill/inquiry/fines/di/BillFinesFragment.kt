/*
 * Maps each fines presenter interface to its implementation, so screens asking for the interface
 * get the injected implementation.
 */
package app.ui.vitrin.bill.inquiry.fines.di

import app.ui.vitrin.bill.inquiry.fines.detail.FinesDetailPresenter
import app.ui.vitrin.bill.inquiry.fines.detail.FinesDetailPresenterImpl
import app.ui.vitrin.bill.inquiry.fines.subcomponent.FinesPresenter
import app.ui.vitrin.bill.inquiry.fines.subcomponent.FinesPresenterImpl
import app.ui.vitrin.bill.inquiry.fines.subcomponent.FinesView

/**
 * The module of the fines screens' presenters.
 */
class BillFinesFragment {

    fun provideFinesPresenter(presenter: FinesPresenterImpl<FinesView>): FinesPresenter<FinesView> = presenter

    /**
     * The view type is Any, matching FinesDetailFragment's page type.
     */
    fun provideFinesDetailPresenter(presenter: FinesDetailPresenterImpl<Any>): FinesDetailPresenter<Any> = presenter
}
