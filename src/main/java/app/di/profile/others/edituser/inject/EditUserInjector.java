/*
 * Writes the two injected fields of an EditUserInfoActivity: the EditUserFragment injector and
 * Dagger's fragment DispatchingAndroidInjector. Both are plain assignments with no validation,
 * usable in any order.
 */
package app.di.profile.others.edituser.inject;

import androidx.fragment.app.Fragment;

import dagger.android.DispatchingAndroidInjector;

import ir.talrolor.android.ui.profile.tabs.others.edituser.injection.EditUserFragmentInjector;
import ir.mimelin.android.ui.profile.tabs.others.edituser.view.EditUserInfoActivity;
import ir.talrolor.android.ui.profile.tabs.others.edituser.view.EditUserFragment;

public final class EditUserInjector {
    public static void injectFactory(EditUserInfoActivity instance, EditUserFragmentInjector<EditUserFragment> factory) {
        instance.editUserFragmentInjector = factory;
    }

    public static void injectAndroidInjector(EditUserInfoActivity instance, DispatchingAndroidInjector<Fragment> dispatchingInjector) {
        // Replaces any earlier dispatcher; a null argument is stored unchanged.
        instance.dispatchingAndroidInjector = dispatchingInjector;
    }
}
