package app.evrato.flight.di.ticket;

/** The injector MyTicketFragment keeps (MyTicketFragmentFactory provides it). */
public interface TicketFragmentInjector<T> {
}
