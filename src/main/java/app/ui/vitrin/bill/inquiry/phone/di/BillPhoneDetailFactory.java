/*
 * Supplies a PhoneDetailPresenter<PhoneDetailView>: get() takes a PhoneDetailPresenterImpl from
 * presenterProvider on each call, and the static method returns that same object after passing it
 * to providePhoneDetailPresenter on the BillPhoneFragment held in module and checking it for null.
 */
package app.ui.vitrin.bill.inquiry.phone.di;

import app.ui.vitrin.bill.inquiry.phone.detail.PhoneDetailPresenter;
import app.ui.vitrin.bill.inquiry.phone.detail.PhoneDetailPresenterImpl;
import app.ui.vitrin.bill.inquiry.phone.detail.PhoneDetailView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BillPhoneDetailFactory implements Factory<PhoneDetailPresenter<PhoneDetailView>> {
  private final BillPhoneFragment module;
  private final Provider<PhoneDetailPresenterImpl<PhoneDetailView>> presenterProvider;

  public BillPhoneDetailFactory(BillPhoneFragment module,
      Provider<PhoneDetailPresenterImpl<PhoneDetailView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public PhoneDetailPresenter<PhoneDetailView> get() {
    // Nothing is cached here, so repeated get() calls return whatever the provider gives each
    // time.
    return providePhoneDetailInjector(module, presenterProvider.get());
  }

  /**
   * A null presenter reaches providePhoneDetailPresenter before checkNotNull throws.
   */
  public static PhoneDetailPresenter<PhoneDetailView> providePhoneDetailInjector(BillPhoneFragment module,
      PhoneDetailPresenterImpl<PhoneDetailView> presenter) {
    // The module's return value is not used; the given presenter is returned.
    module.providePhoneDetailPresenter(presenter);
    Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
