package app.ui.vitrin.bill.inquiry.fines.subcomponent

import app.ui.base.presenter.BasePresenter2

interface FinesPresenter<V> : BasePresenter2<V>
