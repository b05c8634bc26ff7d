/*
 * Dagger factory for the BankCardFilterMvpPresenter<BankCardFilterPresenter> binding, built from
 * an AddShebaViewModule. Each get() takes a BankCardFilterPresenterImpl from the provider and
 * passes it to the module's providePresenter. It then returns that same presenter after a null
 * check.
 */
package app.cards.sheba.injection;

import app.core.android.ui.vitrin.cards.sheba.filter.BankCardFilterPresenter;
import app.core.android.ui.vitrin.cards.sheba.presenter.BankCardFilterMvpPresenter;
import app.core.android.ui.vitrin.cards.sheba.presenter.BankCardFilterPresenterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddShebaModule implements Factory<BankCardFilterMvpPresenter<BankCardFilterPresenter>> {
    private final AddShebaViewModule module;

    private final javax.inject.Provider<BankCardFilterPresenterImpl<BankCardFilterPresenter>> presenterProvider;

    public AddShebaModule(AddShebaViewModule module, javax.inject.Provider<BankCardFilterPresenterImpl<BankCardFilterPresenter>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    /**
     * Each call goes back to presenterProvider rather than reusing an earlier instance held here.
     */
    @Override
    public BankCardFilterMvpPresenter<BankCardFilterPresenter> get() {
        return provideAddShebaPresenter(module, presenterProvider.get());
    }

    public static BankCardFilterMvpPresenter<BankCardFilterPresenter>
    provideAddShebaPresenter(AddShebaViewModule instance, BankCardFilterPresenterImpl<BankCardFilterPresenter> view) {
        // The method's result is not kept; the presenter passed in is what gets returned.
        instance.providePresenter(view);
        // A null presenter makes checkNotNull throw NullPointerException with this message.
        return Preconditions.checkNotNull(view, "Cannot return null from a non-@Nullable @Provides method");
    }
}
