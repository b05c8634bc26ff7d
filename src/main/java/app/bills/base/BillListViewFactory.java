/*
 * Supplies a BillListView<BillListMvpView> that is in fact the BillListPresenter obtained from
 * presenterProvider; the return compiles only while BillListPresenter<BillListMvpView> is
 * assignable to BillListView<BillListMvpView>.
 */
package app.bills.base;

import app.bill.my.bills.injection.BillListMvpView;
import app.bill.my.bills.injection.BillListPresenter;
import app.bill.my.bills.injection.BillListView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BillListViewFactory implements Factory<BillListView<BillListMvpView>> {
  private final PresenterFactory module;
  private final Provider<BillListPresenter<BillListMvpView>> presenterProvider;

  public BillListViewFactory(PresenterFactory module,
      Provider<BillListPresenter<BillListMvpView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public BillListView<BillListMvpView> get() {
    return provideKInjector(module, presenterProvider.get());
  }

  /**
   * Passes the presenter to PresenterFactory.provideBillListView first; a null presenter goes
   * through that call and then triggers a NullPointerException from checkNotNull.
   */
  public static BillListView<BillListMvpView> provideKInjector(PresenterFactory module,
      BillListPresenter<BillListMvpView> presenter) {
    // The module's return value is not used; the given presenter is returned.
    module.provideBillListView(presenter);
    Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
