/*
 * Stores a ListOfPersonMvpPresenter, typed to its view, in the fragment's fragmentInjector field,
 * with no null check here.
 */
package app.flight.refund.listofperson;

import ir.mimelin.android.ui.evrato.flight.refund.list_of_person.ListOfPersonFragment;

// Members injection of the fragment's presenter.
public final class ListOfPersonFragmentInjector {

    public static void injectFragmentInjector(ListOfPersonFragment fragment, ListOfPersonMvpPresenter<ListOfPersonMvpView> fragmentInjector) {
        fragment.fragmentInjector = fragmentInjector;
    }
}
