package f.a;

import android.app.Activity;

/**
 * Its single method returns a b typed for Activity.
 */
public interface d_2 {
  b<Activity> b();
}
