package app.bill.inquiry.utility.members

import app.ui.base.fragment.MvpView

interface UtilityView : MvpView
