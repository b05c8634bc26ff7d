/*
 * Writes two dependencies into a RefundActivity: a DispatchingAndroidInjector for its fragments
 * and a refund presenter typed to Object. Each setter writes only its own field, so they may be
 * called in either order.
 */
package app.flight.refund.di;

import androidx.fragment.app.Fragment;

import dagger.android.DispatchingAndroidInjector;

import ir.mimelin.android.ui.evrato.flight.refund.RefundActivity;

// Members injection for RefundActivity.
public final class RefundActivityInjector {

    public static void injectFragmentInjector(RefundActivity activity, DispatchingAndroidInjector<Fragment> fragmentInjector) {
        activity.fragmentInjector = fragmentInjector;
    }

    public static void injectObjectInjector(RefundActivity activity, RefundMvpPresenter<Object> objectInjector) {
        activity.objectInjector = objectInjector;
    }
}
