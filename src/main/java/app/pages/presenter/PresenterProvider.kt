/*
 * Dagger module that hands out the injected PagePresenterImpl for PagesView wherever a
 * PagePresenter of PagesView is requested.
 */
package app.pages.presenter

import app.pages.presenter.contract.PagePresenter
import app.pages.presenter.contract.PagePresenterImpl
import app.pages.view.PagesView
import dagger.Module
import dagger.Provides

@Module
class PresenterProvider {

    @Provides
    fun  providePresenter(presenter: PagePresenterImpl<PagesView>): PagePresenter<PagesView> {
        return presenter
    }

}
