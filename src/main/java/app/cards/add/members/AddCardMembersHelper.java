package app.cards.add.members;

import app.core.android.ui.vitrin.cards.add.members.AddCardPresenter;
import app.core.android.ui.vitrin.cards.add.members.AddCardView;
import app.core.android.ui.vitrin.cards.add.presenter.AddCardMvpPresenter;

/**
 * Utility class to perform member-injection of {@link AddCardView} instances.
 */
public final class AddCardMembersHelper {

    /**
     * Populates {@linkplain AddCardView#presenter "presenter"} with the presenter provided.
     */
    public static void injectAddCardMembers(AddCardView instance,
                             AddCardMvpPresenter<AddCardPresenter> gProvider) {
        // Replaces any earlier presenter. A null argument is stored without a check.
        instance.presenter = gProvider;
    }
}
