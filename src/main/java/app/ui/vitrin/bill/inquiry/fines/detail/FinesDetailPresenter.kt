/*
 * Presenter of the fine detail page; it adds nothing to BasePresenter2.
 */
package app.ui.vitrin.bill.inquiry.fines.detail

import app.ui.base.presenter.BasePresenter2

interface FinesDetailPresenter<V> : BasePresenter2<V>
