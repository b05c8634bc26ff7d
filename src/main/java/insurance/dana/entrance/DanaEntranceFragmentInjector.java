/*
 * Sets the Dana entrance fragment's presenter field to the presenter passed in, overwriting
 * whatever it held before.
 */
package insurance.dana.entrance;

import ir.mimelin.android.ui.evrato.insurance.dana.entrance.DanaEntranceFragment;

public final class DanaEntranceFragmentInjector {
    public static void injectPresenter(DanaEntranceFragment fragment, DanaEntranceMvpPresenter<DanaEntranceMvpView> presenter) {
        fragment.presenter = presenter;
    }
}
