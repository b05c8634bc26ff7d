/*
 * Hands each utility bill presenter back under its interface type, so callers asking for the
 * interface get the given instance unchanged.
 */
package app.ui.vitrin.bill.inquiry.utility.di

import app.bill.inquiry.utility.injection.BillInquiryMvpView
import app.bill.inquiry.utility.injection.BillInquiryPresenter
import app.bill.inquiry.utility.injection.BillInquiryView
import app.bill.inquiry.utility.members.UtilityPresenter
import app.bill.inquiry.utility.members.UtilityPresenterImpl
import app.bill.inquiry.utility.members.UtilityView
import app.bill.inquiry.utility.switchmap.UtilityFeePresenter
import app.bill.inquiry.utility.switchmap.UtilityFeePresenterImpl
import app.bill.inquiry.utility.switchmap.UtilityFeeView

/**
 * The module of the utility bill screens' presenters.
 */
class BillUtilityFragment {

    /**
     * Returns the same object, widened to the interface; no new presenter is made.
     */
    fun provideUtilityPresenter(presenter: UtilityPresenterImpl<UtilityView>): UtilityPresenter<UtilityView> = presenter

    fun provideUtilityFeePresenter(presenter: UtilityFeePresenterImpl<UtilityFeeView>): UtilityFeePresenter<UtilityFeeView> = presenter

    /**
     * A presenter is returned as a view type with no cast, so BillInquiryPresenter must itself be
     * a BillInquiryView for this to compile.
     */
    fun provideBillInquiryView(presenter: BillInquiryPresenter<BillInquiryMvpView>): BillInquiryView<BillInquiryMvpView> = presenter
}
