package app.bill.inquiry.utility.members

import app.ui.base.presenter.BasePresenter2

interface UtilityPresenter<V> : BasePresenter2<V>
