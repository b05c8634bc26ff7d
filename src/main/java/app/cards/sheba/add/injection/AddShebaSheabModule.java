/*
 * Dagger factory that yields AddShebaCardMvpPresenter<AddShebaCardView>. get() takes an
 * AddShebaCardPresenter from the provider and hands it to provideAddShebaCard. That method calls
 * the module's providePresenter and returns the original presenter, throwing if it is null.
 */
package app.cards.sheba.add.injection;

import app.core.android.ui.vitrin.cards.sheba.add.presenter.AddShebaCardMvpPresenter;
import app.core.android.ui.vitrin.cards.sheba.add.presenter.AddShebaCardPresenter;
import app.core.android.ui.vitrin.cards.sheba.add.view.AddShebaCardView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddShebaSheabModule implements Factory<AddShebaCardMvpPresenter<AddShebaCardView>> {
    private final AddShebaCardViewModule module;

    private final javax.inject.Provider<AddShebaCardPresenter<AddShebaCardView>> presenterProvider;

    public AddShebaSheabModule(AddShebaCardViewModule module, javax.inject.Provider<AddShebaCardPresenter<AddShebaCardView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    /**
     * The module and provider are fixed at construction; only the presenter is fetched per call.
     */
    @Override
    public AddShebaCardMvpPresenter<AddShebaCardView> get() {
        return provideAddShebaCard(module, presenterProvider.get());
    }

    public static AddShebaCardMvpPresenter<AddShebaCardView>
    provideAddShebaCard(AddShebaCardViewModule instance, AddShebaCardPresenter<AddShebaCardView> view) {
        instance.providePresenter(view);
        // Returns the presenter argument itself; if it is null, checkNotNull throws
        // NullPointerException with this message.
        return Preconditions.checkNotNull(view, "Cannot return null from a non-@Nullable @Provides method");
    }
}
