/*
 * A Dagger factory that builds a DispatchingAndroidInjector from two maps of injector-factory
 * providers, one keyed by class and one keyed by string. Each call to get reads both map providers
 * again and passes the maps to the static method a. That method delegates creation to
 * DispatchingAndroidInjector_Factory.newInstance, so get returns whatever that call creates.
 */
package f.a;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

import java.util.Map;
import dagger.android.AndroidInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class c_2<T> implements Factory<DispatchingAndroidInjector<T>> {
  private final Provider<Map<Class<?>, Provider<AndroidInjector.Factory<?>>>> injectorFactoriesProvider;
  private final Provider<Map<String, Provider<AndroidInjector.Factory<?>>>> injectorFactoriesWithStringKeysProvider;

  public c_2(Provider<Map<Class<?>, Provider<AndroidInjector.Factory<?>>>> injectorFactoriesProvider,
      Provider<Map<String, Provider<AndroidInjector.Factory<?>>>> injectorFactoriesWithStringKeysProvider) {
    this.injectorFactoriesProvider = injectorFactoriesProvider;
    this.injectorFactoriesWithStringKeysProvider = injectorFactoriesWithStringKeysProvider;
  }

  @Override
  public DispatchingAndroidInjector<T> get() {
    return a(injectorFactoriesProvider.get(), injectorFactoriesWithStringKeysProvider.get());
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  public static <T> DispatchingAndroidInjector<T> a(
      Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorFactories, Map<String, Provider<AndroidInjector.Factory<?>>> injectorFactoriesWithStringKeys) {
    // The raw Map casts drop the generic types so that the maps fit the parameter types of
    // newInstance.
    return DispatchingAndroidInjector_Factory.newInstance((Map) injectorFactories, (Map) injectorFactoriesWithStringKeys);
  }
}
