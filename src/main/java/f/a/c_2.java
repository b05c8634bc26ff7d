package f.a;

import dagger.android.DispatchingAndroidInjector;

import java.util.Map;

public final class c_2<T> implements f.b.c_2<DispatchingAndroidInjector<T>> {

  /**
   * Static factory that passes both factory maps straight to the DispatchingAndroidInjector
   * constructor.
   */
  public static <T> DispatchingAndroidInjector<T> a(
      Map<Class<?>, j.a.a<b.a<?>>> injectorFactories, Map<String, j.a.a<b.a<?>>> injectorFactoriesWithStringKeys) {
    return new DispatchingAndroidInjector<T>(injectorFactories, injectorFactoriesWithStringKeys);
  }
}
