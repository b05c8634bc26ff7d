package app.cards.add.injection;

import app.core.android.ui.vitrin.cards.add.members.AddCardPresenter;
import app.core.android.ui.vitrin.cards.add.presenter.AddCardMvpPresenter;
import app.core.android.ui.vitrin.cards.add.presenter.AddCardPresenterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddCardModule implements Factory<AddCardMvpPresenter<AddCardPresenter>> {
    public static AddCardMvpPresenter<AddCardPresenter>
    provideAddCardPresenter(AddCardViewModule instance, AddCardPresenterImpl<AddCardPresenter> view) {
        instance.providePresenter(view);
        // The providePresenter result is discarded. The argument is returned, or
        // NullPointerException with this message is thrown if it is null.
        return Preconditions.checkNotNull(view, "Cannot return null from a non-@Nullable @Provides method");
    }
}
