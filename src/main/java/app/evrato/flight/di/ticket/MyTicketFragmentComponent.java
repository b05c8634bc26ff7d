/*
 * Declares a member injector for MyTicketFragment, with a nested factory type that creates such
 * injectors.
 */
package app.evrato.flight.di.ticket;

import dagger.android.AndroidInjector;
import ir.mimelin.android.ui.evrato.flight.myTickets.MyTicketFragment;

public interface MyTicketFragmentComponent extends AndroidInjector<MyTicketFragment> {

    interface Builder extends AndroidInjector.Factory<MyTicketFragment> {
    }
}
