/*
 * Dagger factory for the AddCardCardMvpPresenter binding. get() takes a presenter from the
 * injected provider and passes it to the static provideAddCardCard. That method hands the
 * presenter to the view module's providePresenter and then returns the same object after a null
 * check.
 */
package app.cards.add.card.injection;

import app.core.android.ui.vitrin.cards.add.card.presenter.AddCardCardMvpPresenter;
import app.core.android.ui.vitrin.cards.add.card.presenter.AddCardCardPresenter;
import app.core.android.ui.vitrin.cards.add.card.view.AddCardCardView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddCardCardModule implements Factory<AddCardCardMvpPresenter<AddCardCardView>> {
    private final AddCardCardViewModule module;

    private final javax.inject.Provider<AddCardCardPresenter<AddCardCardView>> presenterProvider;

    public AddCardCardModule(AddCardCardViewModule module, javax.inject.Provider<AddCardCardPresenter<AddCardCardView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    /**
     * Each call asks presenterProvider again, so whether callers share one presenter depends on
     * how that provider is scoped.
     */
    @Override
    public AddCardCardMvpPresenter<AddCardCardView> get() {
        return provideAddCardCard(module, presenterProvider.get());
    }

    /**
     * Static, so generated component code can call it directly with a module and a presenter,
     * without building a factory instance.
     */
    public static AddCardCardMvpPresenter<AddCardCardView>
    provideAddCardCard(AddCardCardViewModule instance, AddCardCardPresenter<AddCardCardView> view) {
        instance.providePresenter(view);
        // Returns the presenter argument itself; if it is null, checkNotNull throws
        // NullPointerException with this message.
        return Preconditions.checkNotNull(view, "Cannot return null from a non-@Nullable @Provides method");
    }
}
