/*
 * Supplies a BillPresenter<BillView>: get() takes a BillPresenterImpl from the stored provider and
 * hands it to the static method, which passes it through BillPresenterFactory and returns that
 * same object after a null check.
 */
package app.bills.add;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AddBillModule implements Factory<BillPresenter<BillView>> {
  private final BillPresenterFactory module;
  private final Provider<BillPresenterImpl<BillView>> presenterProvider;

  public AddBillModule(BillPresenterFactory module,
      Provider<BillPresenterImpl<BillView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public BillPresenter<BillView> get() {
    return provideAddBillInjector(module, presenterProvider.get());
  }

  /**
   * A null presenter still reaches provideBillPresenter, and only then does checkNotNull throw a
   * NullPointerException.
   */
  public static BillPresenter<BillView> provideAddBillInjector(BillPresenterFactory module,
      BillPresenterImpl<BillView> presenter) {
    // The module's return value is not used; the given presenter is returned.
    module.provideBillPresenter(presenter);
    Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
