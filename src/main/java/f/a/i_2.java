package f.a;

import android.app.Service;
import dagger.android.AndroidInjector;

/**
 * Its single method returns an AndroidInjector typed for Service.
 */
public interface i_2 {
  AndroidInjector<Service> a();
}
