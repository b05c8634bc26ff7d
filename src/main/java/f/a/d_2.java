package f.a;

import android.app.Activity;
import dagger.android.AndroidInjector;

/**
 * Its single method returns an AndroidInjector typed for Activity.
 */
public interface d_2 {
  AndroidInjector<Activity> b();
}
