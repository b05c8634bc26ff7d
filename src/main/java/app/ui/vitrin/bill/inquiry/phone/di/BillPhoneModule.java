/*
 * Supplies a PhonePresenter<PhoneView>: get() pulls a PhonePresenterImpl from presenterProvider
 * each time, and the static method returns it unchanged after calling providePhonePresenter on the
 * BillPhoneFragment in module and verifying it is not null.
 */
package app.ui.vitrin.bill.inquiry.phone.di;

import app.ui.vitrin.bill.inquiry.phone.subcomponent.PhonePresenter;
import app.ui.vitrin.bill.inquiry.phone.subcomponent.PhonePresenterImpl;
import app.ui.vitrin.bill.inquiry.phone.subcomponent.PhoneView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BillPhoneModule implements Factory<PhonePresenter<PhoneView>> {
  private final BillPhoneFragment module;
  private final Provider<PhonePresenterImpl<PhoneView>> presenterProvider;

  public BillPhoneModule(BillPhoneFragment module,
      Provider<PhonePresenterImpl<PhoneView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public PhonePresenter<PhoneView> get() {
    return providePhoneInjector(module, presenterProvider.get());
  }

  /**
   * Because the module call comes before checkNotNull, a null presenter is seen by
   * providePhonePresenter and only then rejected with a NullPointerException.
   */
  public static PhonePresenter<PhoneView> providePhoneInjector(
      BillPhoneFragment module, PhonePresenterImpl<PhoneView> presenter) {
    // The module's return value is not used; the given presenter is returned.
    module.providePhonePresenter(presenter);
    Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
