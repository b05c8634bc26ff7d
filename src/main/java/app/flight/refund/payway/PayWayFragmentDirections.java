/*
 * Creates a navigation action to the pay-way screen carrying the same four arguments as the
 * list-of-person action, but answering with its own action id.
 */
package app.flight.refund.payway;

import android.os.Bundle;

import androidx.annotation.NonNull;

import app.flight.refund.listofperson.ListOfPersonFragmentDirections;
import ir.mimelin.android.R;
import ir.mimelin.android.data.model.api.flight.PersonId;
import androidx.navigation.NavDirections;

public class PayWayFragmentDirections {

    /**
     * Carries the four arguments PayWayFragmentArgs requires, as the list-of-person action does.
     */
    @NonNull
    public static NavDirections actionToPayWayFragment(@NonNull String identifier, @NonNull String tripType, @NonNull String reason, @NonNull PersonId personId) {
        // Building the list-of-person action first reuses its null checks and PersonId encoding.
        // The Bundle is made once here, and every getArguments call returns that same instance.
        final Bundle arguments = ListOfPersonFragmentDirections.actionToPayWayFragment(identifier, tripType, reason, personId).getArguments();
        return new NavDirections() {
            @Override
            public Bundle getArguments() {
                return arguments;
            }

            @Override
            public int getActionId() {
                return R.id.action_to_payWayFragment;
            }
        };
    }
}
