/*
 * Fills two fields of an IdentityVerificationActivity, its injector factory and its fragment
 * dispatcher, through two separate static setters. Neither setter depends on the other, so they
 * can run in either order.
 */
package di.injector.identityVerification;

import androidx.fragment.app.Fragment;

import dagger.android.DispatchingAndroidInjector;

import app.android.di.provider.profile.sections.identityVerification.self.base.IdentityVerificationInjectorFactory;
import ir.mimelin.android.ui.profile.sections.identityVerification.self.view.IdentityVerificationActivity;

public final class IdentityVerificationActivityInjector {
    public static void injectIdentityVerification(IdentityVerificationActivity activity,
                                                  IdentityVerificationInjectorFactory<Object> injector) {
        // Replaces the previous injector, and a null value passes through unchecked.
        activity.injector = injector;
    }

    public static void injectDispatcher(IdentityVerificationActivity activity, DispatchingAndroidInjector<Fragment> dispatcher){
        // The dispatcher is typed for androidx Fragment, so it injects Fragment instances and not
        // activities.
        activity.dispatcher = dispatcher;
    }
}
