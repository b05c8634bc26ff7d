/*
 * Supplies the pay-way presenter binding. It calls the module's providePresenter, throws if the
 * presenter is null, and returns the same presenter object cast to PayWayMvpPresenter.
 */
package app.flight.refund.payway;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

// Factory for the presenter provided by PayWayModule.
public abstract class PayWayFragmentProvider implements Factory<PayWayMvpPresenter<PayWayMvpView>> {

    public static PayWayMvpPresenter<PayWayMvpView> provideInjector(PayWayModule module, PayWayPresenter<PayWayMvpView> presenter) {
        module.providePresenter(presenter);
        Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return (PayWayMvpPresenter) presenter;
    }
}
