/*
 * Supplies the RefundMvpPresenter binding from a RefundPresenter. It first calls the module's
 * providePresenter, then rejects null through Preconditions, then returns that same presenter
 * object cast to the interface.
 */
package app.flight.refund.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

// Factory for the presenter provided by RefundModule.
public abstract class RefundActivityProvider implements Factory<RefundMvpPresenter<Object>> {

    public static RefundMvpPresenter<Object> provideInjector(RefundModule module, RefundPresenter<Object> presenter) {
        module.providePresenter(presenter);
        Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return (RefundMvpPresenter) presenter;
    }
}
