package app.evrato.flight.di.ticket;

/** Type argument of the ticket injector only; the ticket list is MyTicketFragment. */
public final class TicketFragment {
    private TicketFragment() {
    }
}
