package f.a;

import android.content.ContentProvider;

/**
 * Its single method returns a b typed for ContentProvider.
 */
public interface g_2 {
  b<ContentProvider> a();
}
