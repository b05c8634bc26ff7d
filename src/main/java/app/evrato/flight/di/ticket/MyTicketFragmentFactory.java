/*
 * Supplies a TicketFragmentInjector for TicketFragment. The stored builder is typed
 * PaymentResult<TicketFragment>. get() forwards the module and builder to the static
 * provideMyTicketFragment, which registers the builder through setBuilder and returns that same
 * object as the injector.
 */
package app.evrato.flight.di.ticket;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MyTicketFragmentFactory implements Factory<TicketFragmentInjector<TicketFragment>> {
  @Override
  public TicketFragmentInjector<TicketFragment> get() {
    return provideMyTicketFragment(myTicketFragmentModule, builder);
  }

  public static TicketFragmentInjector<TicketFragment> provideMyTicketFragment(
      MyTicketFragmentModule myTicketFragmentModule, PaymentResult<TicketFragment> builder) {
    // Runs before checkNotNull, so each get() call sets the builder again, and a null builder
    // reaches the module before a NullPointerException is thrown.
    myTicketFragmentModule.setBuilder(builder);
    return Preconditions.checkNotNull(builder, "Cannot return null from a non-@Nullable @Provides method");
  }

  // INSTANCE VARIABLES
  private final MyTicketFragmentModule myTicketFragmentModule;
  private final PaymentResult<TicketFragment> builder;

  private MyTicketFragmentFactory(MyTicketFragmentModule myTicketFragmentModule,
      PaymentResult<TicketFragment> builder) {
    this.myTicketFragmentModule = myTicketFragmentModule;
    this.builder = builder;

  }
}
