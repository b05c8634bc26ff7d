/*
 * Stores a PayWayMvpPresenter, typed to its view, in the fragment's fragmentInjector field, with
 * no null check here.
 */
package app.flight.refund.payway;

import ir.mimelin.android.ui.evrato.flight.refund.pay_way.PayWayFragment;

// Members injection of the fragment's presenter.
public final class PayWayFragmentInjector {

    public static void injectFragmentInjector(PayWayFragment fragment, PayWayMvpPresenter<PayWayMvpView> fragmentInjector) {
        fragment.fragmentInjector = fragmentInjector;
    }
}
