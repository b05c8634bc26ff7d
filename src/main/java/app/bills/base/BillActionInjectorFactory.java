/*
 * Supplies a ListPresenter<Object>: get() pulls a ListPresenterImpl from presenterProvider on
 * every call, and the static method returns that same object, upcast, after passing it to
 * PresenterFactory.provideListPresenter.
 */
package app.bills.base;

import app.bills.list.ListPresenter;
import app.bills.list.ListPresenterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BillActionInjectorFactory implements Factory<ListPresenter<Object>> {
  private final PresenterFactory module;
  private final Provider<ListPresenterImpl<Object>> presenterProvider;

  public BillActionInjectorFactory(PresenterFactory module,
      Provider<ListPresenterImpl<Object>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ListPresenter<Object> get() {
    // The provider is called on each get(), so whether callers share one presenter depends on that
    // provider, not on this class.
    return provideActionInjector(module, presenterProvider.get());
  }

  public static ListPresenter<Object> provideActionInjector(PresenterFactory module,
      ListPresenterImpl<Object> presenter) {
    // The module's return value is not used; the given presenter is returned.
    module.provideListPresenter(presenter);
    Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
