package app.evrato.flight.di.ticket;

/** MyTicketFragment's module: keeps the builder MyTicketFragmentFactory hands it. */
public class MyTicketFragmentModule {
    PaymentResult<TicketFragment> builder;

    public void setBuilder(PaymentResult<TicketFragment> builder) {
        this.builder = builder;
    }
}
