package app.bills.base;

import app.bill.common.injection.DetailPresenter;
import app.bill.common.injection.DetailPresenterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Hands a DetailPresenterImpl out as a DetailPresenter. It must stay assignable to DetailPresenter<Object>,
 * and each get() asks the provider again.
 */
public final class DetailViewFactory implements Factory<DetailPresenter<Object>> {
  private final PresenterFactory module;
  private final Provider<DetailPresenterImpl<Object>> presenterProvider;

  public DetailViewFactory(PresenterFactory module,
      Provider<DetailPresenterImpl<Object>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public DetailPresenter<Object> get() {
    return provideLInjector(module, presenterProvider.get());
  }

  public static DetailPresenter<Object> provideLInjector(PresenterFactory module,
      DetailPresenterImpl<Object> presenter) {
    // The module's return value is not used; the given presenter is returned.
    module.provideDetailView(presenter);
    // The check comes after the module call, so a null presenter reaches provideDetailView first.
    Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
