/*
 * Dagger factory that supplies AddCardMvpPresenter<AddCardPresenter>. get() pulls an
 * AddCardPresenterImpl from the provider, passes it through the module's providePresenter and
 * returns that same object.
 */
package app.cards.add.injection;

import app.core.android.ui.vitrin.cards.add.members.AddCardPresenter;
import app.core.android.ui.vitrin.cards.add.presenter.AddCardMvpPresenter;
import app.core.android.ui.vitrin.cards.add.presenter.AddCardPresenterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddCardModule implements Factory<AddCardMvpPresenter<AddCardPresenter>> {
    private final AddCardViewModule module;

    private final javax.inject.Provider<AddCardPresenterImpl<AddCardPresenter>> presenterProvider;

    public AddCardModule(AddCardViewModule module, javax.inject.Provider<AddCardPresenterImpl<AddCardPresenter>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    /**
     * Nothing is cached here, so every lookup goes back to presenterProvider.
     */
    @Override
    public AddCardMvpPresenter<AddCardPresenter> get() {
        return provideAddCardPresenter(module, presenterProvider.get());
    }

    public static AddCardMvpPresenter<AddCardPresenter>
    provideAddCardPresenter(AddCardViewModule instance, AddCardPresenterImpl<AddCardPresenter> view) {
        // The return value of providePresenter is not used; the result below is the view argument.
        instance.providePresenter(view);
        // A null presenter makes checkNotNull throw NullPointerException carrying this message.
        return Preconditions.checkNotNull(view, "Cannot return null from a non-@Nullable @Provides method");
    }
}
