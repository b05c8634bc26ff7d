package f.a;

import android.app.Fragment;

/**
 * Its single method returns a b typed for Fragment.
 */
public interface h_2 {
  b<Fragment> a();
}
