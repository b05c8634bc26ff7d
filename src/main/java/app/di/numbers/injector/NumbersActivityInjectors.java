/*
 * Writes injected values into a NumbersActivity. One static method sets its provider field, typed
 * on NumbersFragmentSubcomponent, and the other sets the dispatcher used for its fragments.
 */
package app.di.numbers.injector;

import androidx.fragment.app.Fragment;

import dagger.android.DispatchingAndroidInjector;

import ir.mimelin.android.ui.profile.tabs.others.numbers.provider.NumbersInjectorProvider;
import ir.mimelin.android.ui.profile.tabs.others.numbers.view.NumbersActivity;

public final class NumbersActivityInjectors {

    public static void injectProvider(NumbersActivity activity, NumbersInjectorProvider<NumbersFragmentSubcomponent> provider) {
        activity.provider = provider;
    }

    public static void injectFragmentInjector(NumbersActivity activity, DispatchingAndroidInjector<Fragment> fragmentInjector) {
        activity.fragmentInjector = fragmentInjector;
    }

}
