/*
 * Supplies the list-of-person presenter binding. It calls the module's providePresenter with the
 * given presenter, throws if the presenter is null, and returns that same object cast to the
 * ListOfPersonMvpPresenter interface.
 */
package app.flight.refund.listofperson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

// Factory for the presenter provided by ListOfPersonModule.
public abstract class ListOfPersonFragmentProvider implements Factory<ListOfPersonMvpPresenter<ListOfPersonMvpView>> {

    public static ListOfPersonMvpPresenter<ListOfPersonMvpView> provideInjector(ListOfPersonModule module, ListOfPersonPresenter<ListOfPersonMvpView> presenter) {
        module.providePresenter(presenter);
        Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return (ListOfPersonMvpPresenter) presenter;
    }
}
