/*
 * Presenter contract of the introduction list; onAttach and onDetach wrap the base attach calls.
 */
package app.insurance.dana.introduction

import app.ui.base.presenter.BasePresenter2

interface IntroductionPresenter<V : IntroductionView> : BasePresenter2<V> {
    fun loadLiveItems()

    fun onAttach(view: V) = attachView(view)

    fun onDetach() = detachView()
}
