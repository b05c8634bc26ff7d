package f.a;

import android.app.Fragment;
import dagger.android.AndroidInjector;

/**
 * Its single method returns an AndroidInjector typed for Fragment.
 */
public interface h_2 {
  AndroidInjector<Fragment> a();
}
