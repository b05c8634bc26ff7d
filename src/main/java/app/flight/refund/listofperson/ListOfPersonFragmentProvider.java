package app.flight.refund.listofperson;

// Factory for the presenter provided by ListOfPersonModule.
public abstract class ListOfPersonFragmentProvider implements f.b.c_2<ListOfPersonMvpPresenter<ListOfPersonMvpView>> {

    /**
     * Returns the given presenter instance itself, cast to ListOfPersonMvpPresenter, after the
     * null check.
     */
    public static ListOfPersonMvpPresenter<ListOfPersonMvpView> provideInjector(ListOfPersonModule module, ListOfPersonPresenter<ListOfPersonMvpView> presenter) {
        module.providePresenter(presenter);
        f.b.f_2.c(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return (ListOfPersonMvpPresenter) presenter;
    }
}
