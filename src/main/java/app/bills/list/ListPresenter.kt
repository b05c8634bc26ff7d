/*
 * Presenter contract for the bill list, with nothing beyond BasePresenter2.
 */
package app.bills.list

import app.ui.base.presenter.BasePresenter2

interface ListPresenter<V> : BasePresenter2<V>
