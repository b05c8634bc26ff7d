package app.ui.vitrin.bill.inquiry.fines.subcomponent

import app.ui.base.fragment.MvpView

interface FinesView : MvpView
