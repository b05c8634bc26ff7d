package ir.mimelin.android.ui.vitrin.bill.inquiry.utility.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import dagger.android.support.AndroidSupportInjection
import app.bill.inquiry.utility.switchmap.UtilityFeePresenter
import app.bill.inquiry.utility.switchmap.UtilityFeeView

/**
 * A utility bill fee page.
 */
class BillUtilityInquiryFragment : Fragment(), UtilityFeeView {

    lateinit var presenter: UtilityFeePresenter<UtilityFeeView>

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this)
    }

    override fun onDestroyView() {
        presenter.detachView()
        super.onDestroyView()
    }
}
