/*
 * Presenter contract of the bill detail page, adding nothing to BasePresenter2.
 */
package app.bill.common.injection

import app.ui.base.presenter.BasePresenter2

interface DetailPresenter<V> : BasePresenter2<V>
