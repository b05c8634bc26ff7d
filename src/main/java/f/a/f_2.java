package f.a;

import android.content.BroadcastReceiver;

/**
 * Its single method returns a b typed for BroadcastReceiver.
 */
public interface f_2 {
  b<BroadcastReceiver> a();
}
