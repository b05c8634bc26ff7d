package injection.support

import androidx.fragment.app.Fragment
import dagger.android.DispatchingAndroidInjector

/**
 * A screen that hands out the injector of its fragments.
 */
interface HasFragmentInjector {
    fun injector(): DispatchingAndroidInjector<Fragment>
}
