/*
 * Sets the reason fragment's presenter field to the presenter passed in, replacing whatever the
 * field held before.
 */
package flight.refund.reason;

import ir.mimelin.android.ui.evrato.flight.refund.reason.ReasonFragment;

public final class ReasonFragmentInjector {
    public static void injectPresenter(ReasonFragment fragment, ReasonMvpPresenter<Object> presenter) {
        fragment.presenter = presenter;
    }
}
