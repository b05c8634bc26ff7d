package f.a;

import dagger.android.AndroidInjector;

/**
 * Its single method returns an AndroidInjector typed for Object.
 */
public interface e_2 {
  AndroidInjector<Object> g0();
}
