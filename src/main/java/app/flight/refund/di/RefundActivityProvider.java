package app.flight.refund.di;

import f.b.f_2;

// Factory for the presenter provided by RefundModule.
public abstract class RefundActivityProvider implements f.b.c_2<RefundMvpPresenter<Object>> {

    public static RefundMvpPresenter<Object> provideInjector(RefundModule module, RefundPresenter<Object> presenter) {
        module.providePresenter(presenter);
        f_2.c(presenter, "Cannot return null from a non-@Nullable @Provides method");
        // Returns the same presenter instance that was passed in, cast to its Mvp interface.
        return (RefundMvpPresenter) presenter;
    }
}
