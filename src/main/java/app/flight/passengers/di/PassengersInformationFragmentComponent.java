package app.flight.passengers.di;

import ir.mimelin.android.ui.evrato.flight.passengers.PassengersInformationFragment;

/**
 * Typed on PassengersInformationFragment; the nested Factory must keep the same type argument.
 */
public interface PassengersInformationFragmentComponent extends f.a.b<PassengersInformationFragment> {

    interface Factory extends f.a.b.a<PassengersInformationFragment> {
    }
}
