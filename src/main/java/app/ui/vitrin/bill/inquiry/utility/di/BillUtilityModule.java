/*
 * Supplies a UtilityPresenter<UtilityView>: get() obtains a UtilityPresenterImpl from
 * presenterProvider on every call, and the static method calls provideUtilityPresenter on the
 * BillUtilityFragment in module with it before returning that same object after a null check.
 */
package app.ui.vitrin.bill.inquiry.utility.di;

import app.bill.inquiry.utility.members.UtilityPresenter;
import app.bill.inquiry.utility.members.UtilityPresenterImpl;
import app.bill.inquiry.utility.members.UtilityView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BillUtilityModule implements Factory<UtilityPresenter<UtilityView>> {
  private final BillUtilityFragment module;
  private final Provider<UtilityPresenterImpl<UtilityView>> presenterProvider;

  public BillUtilityModule(BillUtilityFragment module,
      Provider<UtilityPresenterImpl<UtilityView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public UtilityPresenter<UtilityView> get() {
    return provideUtilityInjector(module, presenterProvider.get());
  }

  /**
   * Since the module call precedes checkNotNull, provideUtilityPresenter also receives a null
   * presenter, which is then rejected with a NullPointerException.
   */
  public static UtilityPresenter<UtilityView> provideUtilityInjector(BillUtilityFragment module,
      UtilityPresenterImpl<UtilityView> presenter) {
    // The module's return value is not used; the given presenter is returned.
    module.provideUtilityPresenter(presenter);
    Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
