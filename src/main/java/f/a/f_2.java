package f.a;

import android.content.BroadcastReceiver;
import dagger.android.AndroidInjector;

/**
 * Its single method returns an AndroidInjector typed for BroadcastReceiver.
 */
public interface f_2 {
  AndroidInjector<BroadcastReceiver> a();
}
