/*
 * Provides the navigation action to the refund result destination. The returned directions carry
 * only the action id and an empty argument Bundle.
 */
package flight.refund.result;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ir.mimelin.android.R;

public class ResultRefundFragmentDirections {

    @NonNull
    public static NavDirections actionToRefundResult() {
        return new ActionOnlyNavDirections(R.id.action_to_refund_result);
    }
}
