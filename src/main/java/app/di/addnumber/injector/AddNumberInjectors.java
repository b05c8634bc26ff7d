/*
 * Wires dependencies into an AddNumberActivity from outside the class, and each static method
 * writes its argument straight into one of the activity's fields.
 */
package app.di.addnumber.injector;

import androidx.fragment.app.Fragment;

import dagger.android.DispatchingAndroidInjector;

import ir.mimelin.android.ui.profile.tabs.others.numbers.add.provider.AddNumberProvider;
import ir.mimelin.android.ui.profile.tabs.others.numbers.add.view.AddNumberActivity;
import ir.mimelin.android.ui.profile.tabs.others.numbers.add.injector.AddNumberFragmentSubcomponent;

public final class AddNumberInjectors {

    public static void injectProvider(AddNumberActivity activity, AddNumberProvider<AddNumberFragmentSubcomponent> provider) {
        activity.provider = provider;
    }

    /**
     * Stores the dispatcher exactly as passed, with no null check, so the activity later hands
     * fragment injection to this object.
     */
    public static void injectFragmentInjector(AddNumberActivity activity, DispatchingAndroidInjector<Fragment> fragmentInjector) {
        activity.fragmentInjector = fragmentInjector;
    }

}
