package flight.refund.reason

import app.ui.base.presenter.BasePresenter2

/** The reason step's presenter: the reason is picked on the screen and handed on in the navigation arguments. */
interface ReasonMvpPresenter<V> : BasePresenter2<V>
