package app.flight.refund.payway;

import ir.mimelin.android.ui.evrato.flight.refund.pay_way.PayWayFragment;

/**
 * Typed on PayWayFragment; the nested Factory must keep the same type argument.
 */
public interface PayWayFragmentComponent extends f.a.b<PayWayFragment> {

    interface Factory extends f.a.b.a<PayWayFragment> {
    }
}
