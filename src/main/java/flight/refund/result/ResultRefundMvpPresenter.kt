package flight.refund.result

import app.ui.base.presenter.BasePresenter2

/** The refund result step's presenter: the result screen only shows what the pay-way step registered. */
interface ResultRefundMvpPresenter<V> : BasePresenter2<V>
