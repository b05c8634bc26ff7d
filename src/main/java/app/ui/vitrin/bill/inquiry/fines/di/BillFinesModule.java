/*
 * Supplies a FinesPresenter<FinesView>: each get() takes a FinesPresenterImpl from
 * presenterProvider, and the static method passes it to provideFinesPresenter on the
 * BillFinesFragment in module, then returns that same object once checkNotNull accepts it.
 */
package app.ui.vitrin.bill.inquiry.fines.di;

import app.ui.vitrin.bill.inquiry.fines.subcomponent.FinesPresenter;
import app.ui.vitrin.bill.inquiry.fines.subcomponent.FinesPresenterImpl;
import app.ui.vitrin.bill.inquiry.fines.subcomponent.FinesView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BillFinesModule implements Factory<FinesPresenter<FinesView>> {
  private final BillFinesFragment module;
  private final Provider<FinesPresenterImpl<FinesView>> presenterProvider;

  public BillFinesModule(BillFinesFragment module,
      Provider<FinesPresenterImpl<FinesView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public FinesPresenter<FinesView> get() {
    return provideFinesInjector(module, presenterProvider.get());
  }

  /**
   * A null presenter still reaches provideFinesPresenter before checkNotNull throws a
   * NullPointerException, while a null module fails at that call.
   */
  public static FinesPresenter<FinesView> provideFinesInjector(BillFinesFragment module,
      FinesPresenterImpl<FinesView> presenter) {
    // The module's return value is not used; the given presenter is returned.
    module.provideFinesPresenter(presenter);
    Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
