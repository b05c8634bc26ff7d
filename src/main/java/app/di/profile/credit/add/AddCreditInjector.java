/*
 * Fills two fields of an AddCreditActivity: the credit fragment injector and Dagger's
 * DispatchingAndroidInjector for fragments. The two setters are independent and may run in either
 * order.
 */
package app.di.profile.credit.add;

import androidx.fragment.app.Fragment;

import dagger.android.DispatchingAndroidInjector;

import ir.mimelin.android.ui.profile.tabs.credit.addcredit.AddCreditActivity;

public final class AddCreditInjector {
    public static void injectFactory(AddCreditActivity instance, CreditFragmentInjector<Object> factory) {
        instance.creditFragmentInjector = factory;
    }

    public static void injectAndroidInjector(AddCreditActivity instance, DispatchingAndroidInjector<Fragment> androidInjector) {
        instance.dispatchingAndroidInjector = androidInjector;
    }
}
