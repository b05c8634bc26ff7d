/*
 * Generic presenter contract that adds nothing beyond BasePresenter2, for any view type.
 */
package app.bills.base

import app.ui.base.presenter.BasePresenter2

interface PresenterContract<V> : BasePresenter2<V>
