package f.a;

import android.content.ContentProvider;
import dagger.android.AndroidInjector;

/**
 * Its single method returns an AndroidInjector typed for ContentProvider.
 */
public interface g_2 {
  AndroidInjector<ContentProvider> a();
}
