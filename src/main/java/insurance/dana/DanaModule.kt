/*
 * Maps each Dana screen's concrete presenter to the presenter contract its view asks for. Every
 * method returns its argument unchanged, so the view gets the same presenter instance that was
 * built elsewhere.
 */
package insurance.dana

import app.insurance.dana.introduction.IntroductionPresenter
import app.insurance.dana.introduction.IntroductionView
import insurance.dana.detail.DanaDetailMvpPresenter
import insurance.dana.detail.DanaDetailMvpView
import insurance.dana.detail.DanaDetailPresenter
import insurance.dana.entrance.DanaEntranceMvpPresenter
import insurance.dana.entrance.DanaEntranceMvpView
import insurance.dana.entrance.DanaEntrancePresenter
import insurance.dana.introduction.IntroductionPresenterImpl

/** DanaActivity's module: each presenter is provided as its contract. */
class DanaModule {
    fun provideDetailInjector(presenter: DanaDetailPresenter<DanaDetailMvpView>): DanaDetailMvpPresenter<DanaDetailMvpView> = presenter

    fun provideEntranceInjector(presenter: DanaEntrancePresenter<DanaEntranceMvpView>): DanaEntranceMvpPresenter<DanaEntranceMvpView> = presenter

    /**
     * The introduction contract comes from app.insurance.dana.introduction, but its implementation
     * is in insurance.dana.introduction.
     */
    fun provideSubInjector(presenter: IntroductionPresenterImpl<IntroductionView>): IntroductionPresenter<IntroductionView> = presenter
}
