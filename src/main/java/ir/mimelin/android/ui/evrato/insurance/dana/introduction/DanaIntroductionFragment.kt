/*
 * Shows the Dana insurance menu, made of six fixed entries plus live items loaded through an
 * injected presenter. createView builds the InsuranceIntroductionView, and initViews and
 * showDataList both need it to exist first. initViews fills the fixed list, sends clicks to the
 * hosting DanaActivity and asks the presenter for live items, which come back through
 * showDataList.
 */
package ir.mimelin.android.ui.evrato.insurance.dana.introduction

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ir.mimelin.android.R
import app.insurance.dana.introduction.IntroductionPresenter
import app.insurance.dana.introduction.IntroductionView
import app.insurance.model.InsuranceListItem
import app.model.markup.MarkupResponse
import app.ui.base.fragment.BaseFragment
import ir.mimelin.android.ui.evrato.insurance.InsuranceIntroductionView
import ir.mimelin.android.ui.evrato.insurance.dana.DanaActivity
import insurance.dana.InsuranceType
import app.util.LogUtils
import javax.inject.Inject

class DanaIntroductionFragment : BaseFragment(), IntroductionView {
    private val tag = "DanaIntroductionFragment"
    @Inject
    lateinit var presenter: IntroductionPresenter<IntroductionView>
    /**
     * Fixed menu entries; the click listener maps a list position to an entry through this list's
     * order.
     */
    private val items = ArrayList<InsuranceListItem>()
    private val liveItems = ArrayList<MarkupResponse.InsuranceListItem>()
    lateinit var mView: InsuranceIntroductionView

    override fun initViews(view: View) {
        LogUtils.info(tag + " , setUp")
        // Cleared first so a repeated initViews call does not add the entries twice.
        items.clear()
        // Item ids: 1 fire, 2 third party, 3 vehicle body, 4 personal, 5 my insurances, 6 Mehr-e Dana requests
        items.add(InsuranceListItem(2, getString(R.string.third_party_insurance), R.drawable.ic_insurance_party))
        items.add(InsuranceListItem(3, getString(R.string.vehicles_body), R.drawable.ic_insurance_body))
        items.add(InsuranceListItem(1, getString(R.string.fire_insurance), R.drawable.ic_insurance_disasters))
        items.add(InsuranceListItem(4, getString(R.string.personal_insurances), R.drawable.ic_insurance_personal))
        items.add(InsuranceListItem(5, getString(R.string.my_insurances), R.drawable.ic_insurance_inquiry))
        items.add(InsuranceListItem(6, getString(R.string.dana_requests), R.drawable.ic_insurance_personal))

        mView.setListData(items)
        mView.onItemClickListener = { _, position ->
            when (items[position].id) {
                1 -> (getActivity2() as DanaActivity).openInsurance(InsuranceType.DISASTERS.value)
                2 -> (getActivity2() as DanaActivity).openInsurance(InsuranceType.THIRDPARTY.value)
                3 -> (getActivity2() as DanaActivity).openInsurance(InsuranceType.BODY.value)
                4 -> (getActivity2() as DanaActivity).openInsurance(InsuranceType.PERSONAL.value)
                5 -> (getActivity2() as DanaActivity).openMyInsurances()
                6 -> (getActivity2() as DanaActivity).openRequests()
            }
        }

        // The result arrives later through showDataList.
        presenter.loadLiveItems()
    }

    override fun showDataList(dataList: ArrayList<MarkupResponse.InsuranceListItem>) {
        // Replaces the old list instead of appending, so a repeated load adds no duplicates and an
        // empty result clears it. The view gets the same liveItems instance each time.
        liveItems.clear()
        liveItems.addAll(dataList)
        mView.setLiveItems(liveItems)
    }

    fun createView(context: Context): View {
        mView = InsuranceIntroductionView(context)
        return mView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return createView(inflater.context)
    }

    override fun onDestroyView() {
        presenter.onDetach()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Attaching here and detaching in onDestroyView ties the presenter's link to this view to
        // the fragment's view lifetime.
        presenter.onAttach(this)
        super.onViewCreated(view, savedInstanceState)
    }
}
