/*
 * Declares an AndroidInjector for CacheHost together with its nested creation Factory.
 */
package di.provider.common;

import dagger.android.AndroidInjector;

public interface CacheComponentModule extends AndroidInjector<CacheHost> {
    interface Builder extends AndroidInjector.Factory<CacheHost> {
    }
}
