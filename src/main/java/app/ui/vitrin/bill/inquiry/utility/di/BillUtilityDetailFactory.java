/*
 * Supplies a BillInquiryView<BillInquiryMvpView> that is the BillInquiryPresenter taken from
 * presenterProvider on each get(); the static method passes it to provideBillInquiryView on the
 * BillUtilityFragment in module and returns it after a null check.
 */
package app.ui.vitrin.bill.inquiry.utility.di;

import app.bill.inquiry.utility.injection.BillInquiryMvpView;
import app.bill.inquiry.utility.injection.BillInquiryPresenter;
import app.bill.inquiry.utility.injection.BillInquiryView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BillUtilityDetailFactory implements Factory<BillInquiryView<BillInquiryMvpView>> {
  private final BillUtilityFragment module;
  private final Provider<BillInquiryPresenter<BillInquiryMvpView>> presenterProvider;

  public BillUtilityDetailFactory(BillUtilityFragment module,
      Provider<BillInquiryPresenter<BillInquiryMvpView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public BillInquiryView<BillInquiryMvpView> get() {
    return provideUtilityDetailInjector(module, presenterProvider.get());
  }

  /**
   * Returning the presenter as the view type compiles only while
   * BillInquiryPresenter<BillInquiryMvpView> stays a subtype of
   * BillInquiryView<BillInquiryMvpView>; a null presenter reaches the module call before
   * checkNotNull throws.
   */
  public static BillInquiryView<BillInquiryMvpView> provideUtilityDetailInjector(BillUtilityFragment module,
      BillInquiryPresenter<BillInquiryMvpView> presenter) {
    // The module's return value is not used; the given presenter is returned.
    module.provideBillInquiryView(presenter);
    Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
