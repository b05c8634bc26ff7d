package app.bill.inquiry.utility.switchmap

import app.ui.base.fragment.MvpView

interface UtilityFeeView : MvpView
