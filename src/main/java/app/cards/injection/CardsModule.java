package app.cards.injection;

import app.core.android.ui.vitrin.charities.main.CharitiesView;
import app.core.android.ui.vitrin.charities.presenter.CharitiesMvpPresenter;
import app.core.android.ui.vitrin.charities.presenter.CharitiesPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CardsModule implements Factory<CharitiesMvpPresenter<CharitiesView>> {
    public static CharitiesMvpPresenter<CharitiesView>
    provideCharities(CardsViewModule instance, CharitiesPresenter<CharitiesView> view) {
        instance.providePresenter(view);
        // Returns the charities presenter argument itself. A null argument throws
        // NullPointerException with this message.
        return Preconditions.checkNotNull(view, "Cannot return null from a non-@Nullable @Provides method");
    }
}
