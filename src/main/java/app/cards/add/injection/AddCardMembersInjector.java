/*
 * Declares the Dagger AndroidInjector for AddCardView, created through its nested factory.
 */
package app.cards.add.injection;

import app.core.android.ui.vitrin.cards.add.members.AddCardView;

import dagger.android.AndroidInjector;

/**
 * {@link AndroidInjector} for {@link AddCardView}.
 */
public interface AddCardMembersInjector extends AndroidInjector<AddCardView> {

    /**
     * Its create(instance) method binds the given AddCardView.
     */
    interface Builder extends AndroidInjector.Factory<AddCardView> { }
}
