/*
 * Stores the given TicketFragment injector directly in the fragmentInjector field of a
 * MyTicketFragment, with no null check.
 */
package app.evrato.flight.di.ticket;

import ir.mimelin.android.ui.evrato.flight.myTickets.MyTicketFragment;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MyTicketFragmentInjector {
  public static void injectMyTicketFragment(MyTicketFragment myTicketFragment,
      TicketFragmentInjector<TicketFragment> fragmentInjector) {
    myTicketFragment.fragmentInjector = fragmentInjector;
  }
}
