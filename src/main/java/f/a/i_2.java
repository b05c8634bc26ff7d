package f.a;

import android.app.Service;

/**
 * Its single method returns a b typed for Service.
 */
public interface i_2 {
  b<Service> a();
}
