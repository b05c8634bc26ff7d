/*
 * Supplies a FinesDetailPresenter<Object>: get() asks presenterProvider for a
 * FinesDetailPresenterImpl on every call, and the static method returns that object after handing
 * it to the BillFinesFragment held in module and checking it for null.
 */
package app.ui.vitrin.bill.inquiry.fines.di;

import app.ui.vitrin.bill.inquiry.fines.detail.FinesDetailPresenter;
import app.ui.vitrin.bill.inquiry.fines.detail.FinesDetailPresenterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BillFinesDetailFactory implements Factory<FinesDetailPresenter<Object>> {
  private final BillFinesFragment module;
  private final Provider<FinesDetailPresenterImpl<Object>> presenterProvider;

  public BillFinesDetailFactory(BillFinesFragment module,
      Provider<FinesDetailPresenterImpl<Object>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public FinesDetailPresenter<Object> get() {
    return provideFinesDetailInjector(module, presenterProvider.get());
  }

  /**
   * The order matters for null input: provideFinesDetailPresenter runs on a null presenter before
   * checkNotNull throws a NullPointerException.
   */
  public static FinesDetailPresenter<Object> provideFinesDetailInjector(BillFinesFragment module,
      FinesDetailPresenterImpl<Object> presenter) {
    // The module's return value is not used; the given presenter is returned.
    module.provideFinesDetailPresenter(presenter);
    Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
