/*
 * Supplies a FragmentInjector typed to Object, so the injector is not bound to a single fragment
 * class. get() forwards the stored module and builder to the static provideSearchFragment. That
 * method registers the builder through setBuilder, then returns the same builder object.
 */
package app.evrato.charities.di.search;

import app.evrato.charities.di.search.inject.FragmentInjector;
import app.evrato.charities.di.search.inject.FragmentInjectorBuilder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchFragmentFactory implements Factory<FragmentInjector<Object>> {
  @Override
  public FragmentInjector<Object> get() {
    return provideSearchFragment(searchFragmentModule, builder);
  }

  public static FragmentInjector<Object> provideSearchFragment(
      SearchFragmentModule searchFragmentModule, FragmentInjectorBuilder<Object> builder) {
    // This runs before the null check. Each get() call re-registers the builder, and a null
    // builder reaches the module before the NullPointerException is thrown.
    searchFragmentModule.setBuilder(builder);
    return Preconditions.checkNotNull(builder, "Cannot return null from a non-@Nullable @Provides method");
  }

  // INSTANCE VARIABLES
  private final SearchFragmentModule searchFragmentModule;
  private final FragmentInjectorBuilder<Object> builder;

  private SearchFragmentFactory(SearchFragmentModule searchFragmentModule,
      FragmentInjectorBuilder<Object> builder) {
    this.searchFragmentModule = searchFragmentModule;
    this.builder = builder;

  }
}
