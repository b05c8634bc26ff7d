package app.ui.vitrin.bill.inquiry.phone.subcomponent

import app.ui.base.fragment.MvpView

interface PhoneView : MvpView
