package f.a;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

import java.util.Map;

public final class c_2<T> implements f.b.c_2<DispatchingAndroidInjector<T>> {
  private final j.a.a<Map<Class<?>, j.a.a<b.a<?>>>> injectorFactoriesProvider;
  private final j.a.a<Map<String, j.a.a<b.a<?>>>> injectorFactoriesWithStringKeysProvider;

  public c_2(j.a.a<Map<Class<?>, j.a.a<b.a<?>>>> injectorFactoriesProvider,
      j.a.a<Map<String, j.a.a<b.a<?>>>> injectorFactoriesWithStringKeysProvider) {
    this.injectorFactoriesProvider = injectorFactoriesProvider;
    this.injectorFactoriesWithStringKeysProvider = injectorFactoriesWithStringKeysProvider;
  }

  @Override
  public DispatchingAndroidInjector<T> get() {
    return a(injectorFactoriesProvider.get(), injectorFactoriesWithStringKeysProvider.get());
  }

  /**
   * Static factory that passes both factory maps straight to the DispatchingAndroidInjector
   * constructor.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  public static <T> DispatchingAndroidInjector<T> a(
      Map<Class<?>, j.a.a<b.a<?>>> injectorFactories, Map<String, j.a.a<b.a<?>>> injectorFactoriesWithStringKeys) {
    return DispatchingAndroidInjector_Factory.newInstance((Map) injectorFactories, (Map) injectorFactoriesWithStringKeys);
  }
}
