/*
 * Supplies a UtilityFeePresenter<UtilityFeeView>: every get() takes a UtilityFeePresenterImpl from
 * presenterProvider, and the static method hands it to provideUtilityFeePresenter on the
 * BillUtilityFragment in module, then returns the same object once checkNotNull accepts it.
 */
package app.ui.vitrin.bill.inquiry.utility.di;

import app.bill.inquiry.utility.switchmap.UtilityFeePresenter;
import app.bill.inquiry.utility.switchmap.UtilityFeePresenterImpl;
import app.bill.inquiry.utility.switchmap.UtilityFeeView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BillUtilityFeeFactory implements Factory<UtilityFeePresenter<UtilityFeeView>> {
  private final BillUtilityFragment module;
  private final Provider<UtilityFeePresenterImpl<UtilityFeeView>> presenterProvider;

  public BillUtilityFeeFactory(BillUtilityFragment module,
      Provider<UtilityFeePresenterImpl<UtilityFeeView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public UtilityFeePresenter<UtilityFeeView> get() {
    // No caching happens here; whether each call gets its own presenter or a shared one is decided
    // by the provider.
    return provideUtilityFeeInjector(module, presenterProvider.get());
  }

  /**
   * A null presenter still reaches provideUtilityFeePresenter, then checkNotNull throws a
   * NullPointerException.
   */
  public static UtilityFeePresenter<UtilityFeeView> provideUtilityFeeInjector(
      BillUtilityFragment module, UtilityFeePresenterImpl<UtilityFeeView> presenter) {
    // The module's return value is not used; the given presenter is returned.
    module.provideUtilityFeePresenter(presenter);
    Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
