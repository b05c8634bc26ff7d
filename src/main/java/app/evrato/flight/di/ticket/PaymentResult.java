/*
 * A ticket fragment injector under another name, adding no members.
 */
package app.evrato.flight.di.ticket;

public interface PaymentResult<T> extends TicketFragmentInjector<T> {
}
