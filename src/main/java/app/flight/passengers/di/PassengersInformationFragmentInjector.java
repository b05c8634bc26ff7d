/*
 * Stores a presenter, typed to the passengers-information view, in the fragment's fragmentInjector
 * field. The caller supplies the presenter ready-made, and this method does not check it for null.
 */
package app.flight.passengers.di;

import ir.mimelin.android.ui.evrato.flight.passengers.PassengersInformationFragment;

// Members injection of the fragment's presenter.
public final class PassengersInformationFragmentInjector {

    public static void injectFragmentInjector(PassengersInformationFragment fragment, PassengersInformationMvpPresenter<PassengersInformationMvpView> fragmentInjector) {
        fragment.fragmentInjector = fragmentInjector;
    }
}
