/*
 * Supplies a PresenterContract<Object> by taking a PresenterImpl from presenterProvider on each
 * get() and returning it unchanged once PresenterFactory.providePresenter has seen it and a null
 * check passes.
 */
package app.bills.base;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BillObjectInjectorFactory implements Factory<PresenterContract<Object>> {
  private final PresenterFactory module;
  private final Provider<PresenterImpl<Object>> presenterProvider;

  public BillObjectInjectorFactory(PresenterFactory module,
      Provider<PresenterImpl<Object>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public PresenterContract<Object> get() {
    return provideObjectInjector(module, presenterProvider.get());
  }

  /**
   * The parameter bill is the object returned, so PresenterImpl<Object> must stay a subtype of
   * PresenterContract<Object>.
   */
  public static PresenterContract<Object> provideObjectInjector(PresenterFactory module, PresenterImpl<Object> bill) {
    // The module's return value is not used; the given presenter is returned.
    module.providePresenter(bill);
    Preconditions.checkNotNull(bill, "Cannot return null from a non-@Nullable @Provides method");
    return bill;
  }
}
