/*
 * Sets the Dana detail fragment's presenter field to the given presenter, replacing any value the
 * field held before.
 */
package insurance.dana.detail;

import ir.mimelin.android.ui.evrato.insurance.dana.detail.DanaDetailFragment;

public final class DanaDetailFragmentInjector {
    public static void injectPresenter(DanaDetailFragment fragment, DanaDetailMvpPresenter<DanaDetailMvpView> presenter) {
        fragment.presenter = presenter;
    }
}
