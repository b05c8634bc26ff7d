package app.insurance.dana.introduction

import app.model.markup.MarkupResponse
import app.ui.base.fragment.MvpView

/** The insurance introduction list: the server's live items below the fixed entries. */
interface IntroductionView : MvpView {
    fun showDataList(dataList: ArrayList<MarkupResponse.InsuranceListItem>)
}
