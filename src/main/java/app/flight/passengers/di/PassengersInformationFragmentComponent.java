/*
 * Declares the Dagger Android injector for PassengersInformationFragment, plus its nested factory
 * interface that creates one injector per fragment instance.
 */
package app.flight.passengers.di;

import ir.mimelin.android.ui.evrato.flight.passengers.PassengersInformationFragment;
import dagger.android.AndroidInjector;

public interface PassengersInformationFragmentComponent extends AndroidInjector<PassengersInformationFragment> {

    interface Factory extends AndroidInjector.Factory<PassengersInformationFragment> {
    }
}
