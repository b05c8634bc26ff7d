package app.flight.refund.payway;

import androidx.annotation.NonNull;

import d.t.n_2;

import ir.mimelin.android.R;

public class PayWayFragmentDirections {

    /**
     * Built from the action id alone; no arguments are attached here.
     */
    @NonNull
    public static n_2 actionToPayWayFragment() {
        return new d.t.a(R.id.action_to_payWayFragment);
    }
}
