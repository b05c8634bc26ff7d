package app.flight.refund.payway;

// Factory for the presenter provided by PayWayModule.
public abstract class PayWayFragmentProvider implements f.b.c_2<PayWayMvpPresenter<PayWayMvpView>> {

    /**
     * Returns the given presenter instance itself, cast to PayWayMvpPresenter, after the null
     * check.
     */
    public static PayWayMvpPresenter<PayWayMvpView> provideInjector(PayWayModule module, PayWayPresenter<PayWayMvpView> presenter) {
        module.providePresenter(presenter);
        f.b.f_2.c(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return (PayWayMvpPresenter) presenter;
    }
}
