package app.bill.inquiry.utility.switchmap

import app.ui.base.presenter.BasePresenter2

interface UtilityFeePresenter<V> : BasePresenter2<V>
