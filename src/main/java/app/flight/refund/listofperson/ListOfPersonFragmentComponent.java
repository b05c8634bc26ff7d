/*
 * Declares the Dagger Android injector for ListOfPersonFragment, plus a nested factory interface
 * that builds one per fragment.
 */
package app.flight.refund.listofperson;

import ir.mimelin.android.ui.evrato.flight.refund.list_of_person.ListOfPersonFragment;
import dagger.android.AndroidInjector;

public interface ListOfPersonFragmentComponent extends AndroidInjector<ListOfPersonFragment> {

    interface Factory extends AndroidInjector.Factory<ListOfPersonFragment> {
    }
}
