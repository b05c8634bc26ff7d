package app.flight.refund.payway;

import android.os.Bundle;

import androidx.annotation.NonNull;

import d.t.n_2;

import app.flight.refund.listofperson.ListOfPersonFragmentDirections;
import ir.mimelin.android.R;
import ir.mimelin.android.data.model.api.flight.PersonId;

public class PayWayFragmentDirections {

    /**
     * Carries the four arguments PayWayFragmentArgs requires, as the list-of-person action does.
     */
    @NonNull
    public static n_2 actionToPayWayFragment(@NonNull String identifier, @NonNull String tripType, @NonNull String reason, @NonNull PersonId personId) {
        final Bundle arguments = ListOfPersonFragmentDirections.actionToPayWayFragment(identifier, tripType, reason, personId).a();
        return new n_2() {
            @Override
            public Bundle a() {
                return arguments;
            }

            @Override
            public int b() {
                return R.id.action_to_payWayFragment;
            }
        };
    }
}
